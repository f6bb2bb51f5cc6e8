/*
 * Stand-in for the shop's backend, which can't be had: the endpoints the app calls
 * (/api/app/... paths), each answered from ShopServer's in-memory state.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static shopserver.ShopServer.Refuse;
import static shopserver.ShopServer.Req;
import static shopserver.ShopServer.listOf;
import static shopserver.ShopServer.money;
import static shopserver.ShopServer.norm;
import static shopserver.ShopServer.now;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.page;
import static shopserver.ShopServer.pick;

final class Routes {
    static final String A = "/api/app/";

    static void register(ShopServer s) {
        account(s);
        content(s);
        cart(s);
        payments(s);
        cards(s);
        misc(s);
    }

    static Refuse no(String msg) { return new Refuse(500, msg); }

    static String mobile(Req r, String key) {
        String m = r.need(key, "请输入手机号码");
        if (!m.matches("1\\d{10}")) throw no("请输入正确手机号码");
        return m;
    }

    static double amount(Req r, String key) {
        double v = num(r.s(key));
        if (Double.isNaN(v) || v <= 0) throw no("请输入正确金额");
        return v;
    }

    static String mask(String m) { return m.substring(0, 3) + "****" + m.substring(7); }

    /** Sorts by sort code: "2" sales, "3" price up, "4" price down, else newest. */
    static <T extends JSONObject> List<T> sorted(List<T> l, String sort, String sales, String price) {
        Comparator<JSONObject> c = sort.equals("2") ? Comparator.comparingDouble(o -> -o.getDoubleValue(sales))
                : sort.equals("3") ? Comparator.comparingDouble(o -> o.getDoubleValue(price))
                : sort.equals("4") ? Comparator.comparingDouble(o -> -o.getDoubleValue(price))
                : Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed();
        l.sort(c);
        return l;
    }

    // ---- users, sessions, SMS ----

    static void account(ShopServer s) {
        s.on(A + "sso/getAuthCode/v2", false, r -> {
            String m = mobile(r, "mobile"), type = r.s("type");
            JSONObject u = s.find("users", "mobile", m);
            if (type.length() != 1 || !"01345".contains(type)) throw no("验证码类型错误");
            if ((type.equals("0") || type.equals("4")) && u != null) throw no("该手机号已注册");
            if ((type.equals("3") || type.equals("5")) && u == null) throw no("该手机号未注册");
            int status = s.sendCode(m, type) ? 1 : 0;
            r.top.put("status", status);
            return obj("timeout", 60, "status", status);
        });
        s.on(A + "sso/compareAuthCode", false, r -> {
            String m = mobile(r, "mobile"), type = r.need("type", "验证码类型错误");
            JSONObject me = type.equals("4") ? r.me() : null;
            if (me != null && s.find("users", "mobile", m) != null) throw no("该手机号已注册");
            s.useCode(m, type, r.s("authCode"));
            if (me != null) me.put("mobile", m);
            return null;
        });
        s.on(A + "auth/login/sms/v2", false, r -> {
            String m = mobile(r, "mobile");
            s.useCode(m, "1", r.need("authCode", "请输入验证码"));
            JSONObject u = s.find("users", "mobile", m);
            if (u == null) throw new Refuse(201, "该手机号未注册，请先注册");
            return session(s, u);
        });
        s.on(A + "auth/login/pwd/v2", false, r -> {
            String m = mobile(r, "mobile"), pwd = r.need("password", "请输入密码");
            JSONObject u = s.find("users", "mobile", m);
            if (u == null || !norm(pwd).equals(u.getString("pwd"))) throw no("账号或密码错误");
            return session(s, u);
        });
        s.on(A + "auth/register/v2", false, r -> {
            String m = mobile(r, "mobile"), pwd = r.need("password", "请输入密码");
            if (s.find("users", "mobile", m) != null) throw no("该手机号已注册");
            s.useCode(m, "0", r.need("authCode", "请输入验证码"));
            String id = s.nextId();
            JSONObject rec = s.find("users", "id", r.s("recommendId"));
            JSONObject u = obj("id", id, "invitationCode", "GF" + id, "mobile", m, "pwd", norm(pwd), "payPwd", "",
                    "nickName", r.s("nickName").isEmpty() ? mask(m) : r.s("nickName"), "icon", "", "vip", "0", "agentLevel", "0",
                    "agentGetType", "0", "vipGetType", "0", "merchantStatus", 0, "balance", 0, "isNew", true,
                    "payeeAccount", "", "trueName", "", "idNumber", "", "gender", "", "birthday", "",
                    "province", r.s("province"), "city", r.s("city"), "region", r.s("region"),
                    "recommenderId", rec == null ? "" : rec.getString("id"), "bindingTime", rec == null ? "" : now(), "receiveBills", new JSONArray());
            return session(s, s.add("users", u));
        });
        s.on(A + "auth/reset/pwd", false, r -> {
            String m = mobile(r, "mobile"), pwd = r.need("password", "请输入密码");
            JSONObject u = s.find("users", "mobile", m);
            if (u == null) throw no("该手机号未注册");
            s.useCode(m, "3", r.need("authCode", "请输入验证码"));
            u.put("pwd", norm(pwd));
            return null;
        });
        s.on(A + "sso/info", true, r -> userView(s, r.me()));
        s.on(A + "sso/getMemberById", false, r -> {
            JSONObject u = s.find("users", "id", r.need("id", "缺少用户"));
            if (u == null) throw no("用户不存在");
            return pick(u, "id", "icon", "nickName");
        });
        s.on(A + "sso/update/info", true, r -> {
            JSONObject me = r.me();
            if (!r.s("id").isEmpty() && !r.s("id").equals(me.getString("id"))) throw no("用户信息不匹配");
            if (!r.s("province").isEmpty() && areaName(s, r.s("province"), r.s("city"), r.s("region")) == null) throw no("所在地不存在");
            String code = r.s("recommendInvitationCode");
            if (!code.isEmpty()) {
                JSONObject rec = s.find("users", "invitationCode", code);
                if (rec == null) rec = s.find("users", "mobile", code);
                if (rec == null || rec == me) throw no("邀请码不存在");
                String old = me.getString("recommenderId");
                if (!old.isEmpty() && !old.equals(rec.getString("id"))) throw no("已绑定推荐人，不能修改");
                me.put("recommenderId", rec.getString("id"));
                if (old.isEmpty()) me.put("bindingTime", now());
            }
            for (String k : new String[]{"icon", "nickName", "gender", "birthday", "province", "city", "region"})
                if (!r.s(k).isEmpty()) me.put(k, r.s(k));
            return null;
        });
        s.on(A + "sso/delete", true, r -> {
            JSONObject me = r.me();
            if (!r.s("id").equals(me.getString("id"))) throw no("用户信息不匹配");
            s.arr("users").remove(me);
            s.logout(me.getString("id"));
            return null;
        });
        s.on(A + "sso/list/junior", true, r -> {
            List<Object> list = new ArrayList<>();
            for (JSONObject u : s.all("users", u -> r.uid().equals(u.getString("recommenderId")))) {
                JSONObject o = pick(u, "vip", "agentLevel", "agentGetType", "icon", "bindingTime", "merchantStatus", "vipGetType");
                list.add(o.fluentPut("mobile", mask(u.getString("mobile"))));
            }
            return listOf(list, r);
        });
        s.on(A + "area/json", false, r -> s.db.get("areas"));
        s.on(A + "paymentSetting/paymentCode/check", true, r -> {
            String pay = r.me().getString("payPwd");
            if (pay.isEmpty()) throw no("尚未设置支付密码");
            if (!pay.equals(norm(r.need("oldPaymentCode", "请输入支付密码")))) throw no("支付密码错误");
            return null;
        });
        s.on(A + "paymentSetting/paymentCode/set", true, r -> {
            r.me().put("payPwd", norm(r.need("paymentCode", "请输入支付密码")));
            return null;
        });
        s.on(A + "alipay/bind", true, r -> {
            if (!r.me().getString("payeeAccount").isEmpty()) throw no("已绑定支付宝账号");
            return bindAlipay(r);
        });
        s.on(A + "alipay/updateBind", true, Routes::bindAlipay);
    }

    static Object bindAlipay(Req r) {
        String acc = r.need("payeeAccount", "请输入支付宝账号"), name = r.need("trueName", "请输入真实姓名");
        r.me().fluentPut("payeeAccount", acc).fluentPut("trueName", name).put("idNumber", r.need("idNumber", "请输入身份证号"));
        return null;
    }

    static JSONObject session(ShopServer s, JSONObject u) {
        return obj("tokenHead", "Bearer ", "token", s.login(u), "vipPrice", s.settings().getJSONObject("marketing").getString("memberPrice"),
                "member", pick(u, "id", "vip", "agentLevel", "mobile", "icon", "nickName", "invitationCode"));
    }

    static JSONObject userView(ShopServer s, JSONObject u) {
        JSONObject o = pick(u, "id", "mobile", "nickName", "icon", "vip", "agentLevel", "agentGetType", "vipGetType", "merchantStatus",
                "invitationCode", "payeeAccount", "trueName", "idNumber", "gender", "birthday");
        double pending = 0;
        for (JSONObject w : s.all("withdrawals", w -> w.getString("userId").equals(u.getString("id")) && w.getIntValue("status") == 0))
            pending += w.getDoubleValue("money");
        String bal = money(u.getDoubleValue("balance"));
        JSONObject rec = s.find("users", "id", u.getString("recommenderId"));
        JSONObject map = obj("isNew", u.getBooleanValue("isNew"), "hasPaymentCode", !u.getString("payPwd").isEmpty(),
                "merchantFlag", u.getIntValue("merchantStatus") == 1, "balance", bal, "usableMoney", bal, "checkMoney", money(pending),
                "recommendMobile", rec == null ? "" : rec.getString("mobile"));
        // the exclusive-coupon tab's flag: "1" for a member holding exclusive coupons
        map.put("zhuanshuFlag", s.all("specialCoupons", c -> c.getString("userId").equals(u.getString("id"))).isEmpty() ? "0" : "1");
        String[] names = areaName(s, u.getString("province"), u.getString("city"), u.getString("region"));
        if (names != null) {
            o.putAll(pick(u, "province", "city", "region"));
            map.fluentPut("provinceName", names[0]).fluentPut("cityName", names[1]).put("regionName", names[2]);
        }
        return o.fluentPut("balance", bal).fluentPut("recommendInvitationCode", rec == null ? "" : rec.getString("invitationCode")).fluentPut("map", map);
    }

    /** Province, city and region names for these codes, or null when they don't match. */
    static String[] areaName(ShopServer s, String p, String c, String d) {
        for (Object po : s.db.getJSONArray("areas")) {
            JSONObject pj = (JSONObject) po;
            if (pj.getString("code").equals(p))
                for (Object co : pj.getJSONArray("cityList")) {
                    JSONObject cj = (JSONObject) co;
                    if (cj.getString("code").equals(c))
                        for (Object dj : cj.getJSONArray("areaList"))
                            if (((JSONObject) dj).getString("code").equals(d))
                                return new String[]{pj.getString("name"), cj.getString("name"), ((JSONObject) dj).getString("name")};
                }
        }
        return null;
    }

    // ---- products, home, live, agent sales, favourites ----

    static JSONObject prod(JSONObject p) {
        JSONObject o = obj();
        o.putAll(p);
        o.remove("skus");
        return o.fluentPut("pmsProdId", p.get("id")).fluentPut("productPicWidthHeight", "{\"width\":\"400\",\"height\":\"400\"}")
                .fluentPut("membership_price", p.get("membershipPrice")).fluentPut("product_pic", p.get("productPic"));
    }

    static List<Object> prods(List<JSONObject> l) {
        List<Object> out = new ArrayList<>();
        for (JSONObject p : l) out.add(prod(p));
        return out;
    }

    /** Products of a category or of its sub-categories. */
    static List<JSONObject> inCategory(ShopServer s, String id) {
        List<String> ids = new ArrayList<>(List.of(id));
        for (Object o : s.db.getJSONArray("categories"))
            if (((JSONObject) o).getString("id").equals(id))
                for (Object ch : ((JSONObject) o).getJSONArray("children")) ids.add(((JSONObject) ch).getString("id"));
        return s.all("products", p -> ids.contains(p.getString("categoryId")));
    }

    static JSONObject product(ShopServer s, String id) {
        JSONObject p = s.find("products", "id", id);
        if (p == null) throw no("商品不存在");
        return p;
    }

    static void content(ShopServer s) {
        s.on(A + "home/getHomeContent", false, r -> {
            JSONObject home = s.db.getJSONObject("home");
            List<Object> rec = new ArrayList<>();
            for (Object c : s.db.getJSONArray("categories")) rec.add(pick((JSONObject) c, "id", "name", "subtitle"));
            return obj("advertiseList", home.get("advertiseList"), "productCategoryList", home.get("menu"), "activityList", home.get("activityList"),
                    "pmsHomePicList", prods(s.all("products", p -> "1".equals(p.getString("claimStatus")))),
                    "recommendName", home.get("recommendName"), "recommendSubName", home.get("recommendSubName"), "productCategoryRecommendList", rec);
        });
        s.on(A + "home/getPmsHomePicListMore", false, r -> listOf(prods(s.all("products", p -> "1".equals(p.getString("claimStatus")))), r));
        s.on(A + "home/getHomeRecommend", false, r -> page(prods(inCategory(s, r.need("id", "缺少分类"))), r));
        s.on(A + "home/getHotSearch", false, r -> s.settings().get("hotSearch"));
        s.on(A + "home/getLiveList", false, r -> page(s.arr("lives"), r));
        s.on(A + "home/updateLiveViewers", false, r -> {
            JSONObject live = s.find("lives", "id", r.need("id", "缺少直播"));
            if (live == null) throw no("直播不存在");
            live.put("viewersCount", live.getIntValue("viewersCount") + 1);
            return null;
        });
        s.on(A + "product/getProductForLive", false, r -> prod(product(s, r.need("productId", "缺少商品"))));
        s.on(A + "product/getProductBySaleList", false, r -> page(prods(sorted(s.all("products", p -> true), "2", "sale", "")), r));
        s.on(A + "productCategory/treeList", false, r -> s.db.get("categories"));
        s.on(A + "productCategory/getProductForCategory", false, r -> listOf(prods(inCategory(s, r.need("categoryId", "缺少分类"))), r));
        s.on(A + "claim/getClaimProductList", false, r ->
                listOf(prods(sorted(s.all("products", p -> "1".equals(p.getString("claimStatus"))), r.s("sortType"), "sale", "adoptPrice")), r));
        s.on(A + "claim/getMyFarmList", true, r -> {
            JSONObject farms = s.db.getJSONObject("farms");
            List<JSONObject> l = new ArrayList<>();
            for (Object f : farms.getJSONArray("list")) if (r.uid().equals(((JSONObject) f).getString("userId"))) l.add((JSONObject) f);
            // the new-user invite farm leads the list, its target reached by the members the caller recommended
            l.sort(Comparator.comparing(f -> !f.getBooleanValue("inviteFarm")));
            boolean invite = !l.isEmpty() && l.get(0).getBooleanValue("inviteFarm");
            return obj("list", l, "helpCount", String.valueOf(s.all("users", u -> r.uid().equals(u.getString("recommenderId"))).size()),
                    "targetCount", invite ? l.get(0).getString("targetCount") : "", "newUserFlag", invite, "type", farms.getString("type"));
        });
        s.on(A + "breeding/list", false, r -> {
            // type is the tab: 1 newest (the highest id) first, 2 by totalSale, 3 by cooperatePrice; sort 1 turns 2 and 3 descending
            String type = r.s("type"), key = type.equals("2") ? "totalSale" : type.equals("3") ? "cooperatePrice" : "id";
            Comparator<JSONObject> c = Comparator.comparingDouble(b -> b.getDoubleValue(key));
            List<JSONObject> l = s.all("breeding", b -> true);
            l.sort(key.equals("id") || r.s("sort").equals("1") ? c.reversed() : c);
            return listOf(l, r);
        });
        s.on(A + "promotionPoster/list", false, r -> listOf(s.arr("posters"), r));
        s.on(A + "agentSale/getPmsAgentSaleList", false, r -> {
            String acc = r.s("account");
            List<Object> out = new ArrayList<>();
            for (JSONObject a : s.all("agentSales", a -> a.getString("publishStatus").equals("1") && !a.getBooleanValue("sold"))) {
                JSONObject o = sale(s, a), u = s.find("users", "id", a.getString("userId"));
                if (acc.isEmpty() || o.getString("nickname").contains(acc) || u != null && acc.equals(u.getString("mobile"))) out.add(o);
            }
            return out;
        });
        s.on(A + "agentSale/getAgentItem", false, r -> {
            JSONObject a = s.find("agentSales", "id", r.need("id", "缺少代卖"));
            if (a == null) throw no("代卖商品不存在");
            return sale(s, a).fluentPut("isCollect", r.user != null && fav(s, r, "1", a.getString("id")) != null ? 1 : 0);
        });
        s.on(A + "agentSale/getMyAgentSale", true, r -> sales(s, s.own("agentSales", r, a -> a.getString("publishStatus").equals("1") && !a.getBooleanValue("sold"))));
        s.on(A + "agentSale/getSoldProduct", true, r -> sales(s, s.own("agentSales", r, a -> a.getBooleanValue("sold"))));
        s.on(A + "agentSale/updatePublish", true, r -> {
            JSONObject a = s.mine("agentSales", r.need("id", "缺少代卖"), r);
            String st = r.s("status");
            if (!st.equals("0") && !st.equals("1")) throw no("状态不正确");
            if (a.getBooleanValue("sold")) throw no("商品已售出");
            a.put("publishStatus", st);
            return null;
        });
        s.on(A + "collection/createAgent", true, r -> {
            JSONObject a = s.find("agentSales", "id", r.need("agentSaleId", "缺少代卖"));
            if (a == null) throw no("代卖商品不存在");
            if (fav(s, r, "1", a.getString("id")) == null)
                s.add("favourites", obj("userId", r.uid(), "type", "1", "productId", a.getString("productId"), "agentSaleId", a.getString("id"), "productPrice", a.getString("price")));
            return null;
        });
        s.on(A + "collection/deleteFromApp", true, r -> {
            String type = r.s("type").equals("1") ? "1" : "0";
            JSONObject f = fav(s, r, type, type.equals("1") ? r.s("agentSaleId") : r.s("productId"));
            if (f == null) throw no("收藏不存在");
            s.arr("favourites").remove(f);
            return null;
        });
        s.on(A + "collection/list", true, r -> {
            List<Object> out = new ArrayList<>();
            for (JSONObject f : s.own("favourites", r, f -> true)) {
                boolean agent = f.getString("type").equals("1");
                JSONObject x = agent ? s.find("agentSales", "id", f.getString("agentSaleId")) : s.find("products", "id", f.getString("productId"));
                boolean live = x != null && (agent ? x.getString("publishStatus").equals("1") && !x.getBooleanValue("sold") : x.getIntValue("stock") > 0);
                out.add(obj("productId", Long.parseLong(f.getString("productId")), "agentSaleId", f.getString("agentSaleId"), "productType", f.getString("type"),
                        "productPrice", f.getString("productPrice"), "productName", x == null ? "" : x.getString(agent ? "productName" : "subTitle"),
                        "productPic", x == null ? "" : x.getString("productPic"), "status", live ? "1" : "0"));
            }
            return out;
        });
    }

    static JSONObject fav(ShopServer s, Req r, String type, String id) {
        List<JSONObject> l = s.own("favourites", r, f -> f.getString("type").equals(type)
                && (type.equals("1") ? f.getString("agentSaleId") : f.getString("productId")).equals(id));
        return l.isEmpty() ? null : l.get(0);
    }

    static JSONObject sale(ShopServer s, JSONObject a) {
        JSONObject u = s.find("users", "id", a.getString("userId"));
        return pick(a, "id", "productId", "productName", "productPic", "price", "productAttr", "publishStatus", "createTime", "detail_html", "claimOrderSn")
                .fluentPut("icon", u == null ? "" : u.getString("icon")).fluentPut("nickname", u == null ? "" : u.getString("nickName"));
    }

    static List<Object> sales(ShopServer s, List<JSONObject> l) {
        List<Object> out = new ArrayList<>();
        for (JSONObject a : l) out.add(sale(s, a));
        return out;
    }

    // ---- cart ----

    static JSONObject sku(JSONObject p, String skuId) {
        for (Object o : p.getJSONArray("skus")) if (((JSONObject) o).getString("id").equals(skuId)) return (JSONObject) o;
        return null;
    }

    static void cart(ShopServer s) {
        s.on(A + "CartItem/getList", true, r -> {
            JSONArray ok = new JSONArray(), bad = new JSONArray();
            for (JSONObject c : s.own("carts", r, c -> true)) {
                JSONObject p = s.find("products", "id", c.getString("productId")), k = p == null ? null : sku(p, c.getString("productSkuId"));
                JSONObject o = pick(c, "id", "productId", "productSkuId", "quantity");
                o.putAll(pick(p == null ? obj() : p, "productPic", "storeId", "storeName"));
                o.fluentPut("productSubTitle", p == null ? "" : p.getString("subTitle")).fluentPut("price", k == null ? "" : k.getString("price"))
                        .fluentPut("productSkuCode", k == null ? "" : k.getString("skuCode")).put("skuName", k == null ? "" : k.getString("skuName"));
                (k != null && p.getIntValue("stock") > 0 ? ok : bad).add(o);
            }
            return obj("effectiveList", ok, "invalidList", bad);
        });
        s.on(A + "CartItem/getItemCount", true, r -> {
            int n = 0;
            for (JSONObject c : s.own("carts", r, c -> true)) n += c.getIntValue("quantity");
            return n;
        });
        s.on(A + "CartItem/getGuessLike", false, r -> {
            List<String> inCart = new ArrayList<>();
            if (r.user != null) for (JSONObject c : s.own("carts", r, c -> true)) inCart.add(c.getString("productId"));
            return prods(s.all("products", p -> !inCart.contains(p.getString("id")) && p.getIntValue("stock") > 0));
        });
        s.on(A + "CartItem/getProductSku", false, r -> product(s, r.need("productId", "缺少商品")).get("skus"));
        // Not called by the app's own code: the shop's web pages put goods in the cart.
        s.on(A + "CartItem/add", true, r -> {
            JSONObject p = product(s, r.need("productId", "缺少商品"));
            String skuId = r.s("productSkuId").isEmpty() ? p.getJSONArray("skus").getJSONObject(0).getString("id") : r.s("productSkuId");
            int q = r.s("quantity").isEmpty() ? 1 : r.i("quantity", 0);
            if (sku(p, skuId) == null) throw no("规格不存在");
            if (q < 1) throw no("数量不正确");
            List<JSONObject> same = s.own("carts", r, c -> c.getString("productSkuId").equals(skuId));
            if (same.isEmpty()) s.add("carts", obj("userId", r.uid(), "productId", p.getString("id"), "productSkuId", skuId, "quantity", q));
            else same.get(0).put("quantity", same.get(0).getIntValue("quantity") + q);
            return null;
        });
        s.on(A + "CartItem/updateSkuCodeAndQuantity", true, r -> {
            JSONObject c = s.mine("carts", r.need("id", "缺少购物车商品"), r);
            int q = r.s("quantity").isEmpty() ? c.getIntValue("quantity") : r.i("quantity", 0);
            String skuId = r.s("productSkuId").isEmpty() ? c.getString("productSkuId") : r.s("productSkuId");
            if (q < 1) throw no("数量不正确");
            if (sku(product(s, c.getString("productId")), skuId) == null) throw no("规格不存在");
            c.fluentPut("quantity", q).put("productSkuId", skuId);
            return null;
        });
        s.on(A + "CartItem/deleteForApp", true, r -> {
            List<String> ids = List.of(r.need("ids", "请选择商品").split(","));
            if (!s.arr("carts").removeAll(s.own("carts", r, c -> ids.contains(c.getString("id"))))) throw no("购物车商品不存在");
            return null;
        });
        s.on(A + "CartItem/clear", true, r -> {
            s.arr("carts").removeAll(s.own("carts", r, c -> true));
            return null;
        });
    }

    // ---- orders, payment, balance, bills, withdrawals ----

    static JSONObject counts(ShopServer s, Req r, String kind, String... names) {
        JSONObject d = obj();
        for (int i = 0; i < names.length; i++) {
            int st = names[i].startsWith("order_status_") ? i : names[i].equals("no_pay") ? 0 : i + 1;
            d.put(names[i], s.own("orders", r, o -> o.getString("kind").equals(kind) && o.getIntValue("status") == st).size());
        }
        return d;
    }

    static JSONObject newOrder(ShopServer s, Req r, String kind, String typeStr, double amount) {
        return s.add("orders", obj("userId", r.uid(), "kind", kind, "orderTypeStr", typeStr, "amount", amount, "status", 0, "createTime", now()));
    }

    /** An unpaid order of the caller's. */
    static JSONObject payable(ShopServer s, Req r, String key) {
        JSONObject o = s.mine("orders", r.need(key, "缺少订单"), r);
        if (o.getIntValue("status") != 0) throw no("订单已支付");
        return o;
    }

    /** Applies a paid order: status, membership, balance top-up, bill. */
    static void settle(ShopServer s, JSONObject o, String channel) {
        JSONObject u = s.find("users", "id", o.getString("userId"));
        double amt = o.getDoubleValue("amount");
        boolean recharge = o.getString("kind").equals("recharge");
        o.fluentPut("status", 1).put("payChannel", channel);
        if (recharge) u.put("balance", u.getDoubleValue("balance") + amt);
        if (o.getString("kind").equals("member")) {
            String t = o.getString("memberType");
            u.put(t.equals("3") ? "vip" : "agentLevel", t.equals("8") ? "2" : "1");
        }
        if (o.getString("kind").equals("deposit")) s.find("applications", "id", o.getString("id")).put("deposit", "1");
        if (o.getString("kind").equals("scan")) receive(s, o, u);
        else if (channel.equals("balance") || recharge)
            bill(s, u.getString("id"), recharge ? "1" : "2", recharge ? "1" : "3", recharge ? "余额充值" : "商城消费", amt, o.getString("id"), "1");
    }

    /** Credits a paid QR payment to its payee: balance, a received bill and a 收款 bill. */
    static void receive(ShopServer s, JSONObject o, JSONObject payer) {
        JSONObject to = s.find("users", "id", o.getString("payeeId"));
        if (to == null) return;
        double amt = o.getDoubleValue("amount");
        to.put("balance", to.getDoubleValue("balance") + amt);
        String why = o.getString("reason").isEmpty() ? o.getString("remark") : o.getString("reason");
        to.getJSONArray("receiveBills").add(0, obj("amount", money(amt), "payMobile", mask(payer.getString("mobile")), "receiveDate", now(), "reason", why));
        bill(s, to.getString("id"), "1", "4", "扫码收款", amt, o.getString("id"), "1");
    }

    /** The pay password of a QR payment: 604 when none is set, 603 when it is wrong. */
    static void payPassword(Req r) {
        String pay = r.me().getString("payPwd");
        if (pay.isEmpty()) throw new Refuse(604, "尚未设置支付密码");
        if (!pay.equals(norm(r.need("paymentCode", "请输入支付密码")))) throw new Refuse(603, "支付密码错误，请重新输入");
    }

    /** Pays a QR-payment order from these sources in turn ("balance", or "card": the active gift cards); 602 when they fall short. */
    static Object payScan(ShopServer s, Req r, String... from) {
        JSONObject o = payable(s, r, "orderId"), me = r.me();
        if (!o.getString("kind").equals("scan")) throw no("订单不存在");
        payPassword(r);
        List<JSONObject> cards = s.own("giftCards", r, Routes::active);
        double due = o.getDoubleValue("amount"), have = 0;
        for (String f : from)
            if (f.equals("balance")) have += me.getDoubleValue("balance");
            else for (JSONObject c : cards) have += c.getDoubleValue("cardBalance");
        if (have + 1e-9 < due) throw new Refuse(602, from.length > 1 ? "积分与购物卡余额不足" : from[0].equals("balance") ? "积分余额不足" : "购物卡余额不足");
        for (String f : from) {
            if (f.equals("balance")) {
                double part = Math.min(due, me.getDoubleValue("balance"));
                me.put("balance", me.getDoubleValue("balance") - part);
                if (part > 0) bill(s, me.getString("id"), "2", "3", "扫码付款", part, o.getString("id"), "1");
                due -= part;
            } else for (JSONObject c : cards) {
                double part = Math.min(due, c.getDoubleValue("cardBalance"));
                if (part <= 0) continue;
                c.put("cardBalance", c.getDoubleValue("cardBalance") - part);
                giftBill(s, c, "1", money(part), "5");
                due -= part;
            }
        }
        settle(s, o, String.join("+", from));
        return null;
    }

    static JSONObject bill(ShopServer s, String uid, String type, String category, String content, double money, String orderSn, String status) {
        return s.add("bills", obj("userId", uid, "type", type, "category", category, "content", content, "money", money(money),
                "createTime", now(), "orderSn", orderSn, "status", status, "remark", ""));
    }

    static Object payByBalance(ShopServer s, Req r, JSONObject o, boolean topUpWhenShort) {
        JSONObject me = r.me();
        double bal = me.getDoubleValue("balance"), amt = o.getDoubleValue("amount");
        if (bal + 1e-9 < amt) {
            if (!topUpWhenShort) throw no("余额不足");
            String top = newOrder(s, r, "recharge", "PROMOTION", Math.round((amt - bal) * 100) / 100.0).getString("id");
            return obj("status", "0", "params", obj("orderId", top));
        }
        me.put("balance", bal - amt);
        settle(s, o, "balance");
        return obj("status", "1");
    }

    static JSONObject paid(ShopServer s, Req r) {
        if (s.mine("orders", r.need("id", "缺少订单"), r).getIntValue("status") == 0) throw no("订单未支付");
        return obj("status", "1");
    }

    static JSONObject limits(ShopServer s, Req r) {
        JSONObject w = s.settings().getJSONObject("withdraw");
        String today = now().substring(0, 10);
        double used = 0, day = w.getDoubleValue("oneDayTotalWithdraw");
        for (JSONObject x : s.own("withdrawals", r, x -> x.getString("createTime").startsWith(today) && x.getIntValue("status") != 2))
            used += x.getDoubleValue("money");
        return obj("lowestWithdraw", w.getDoubleValue("lowestWithdraw"), "highestWithdraw", w.getDoubleValue("highestWithdraw"),
                "oneDayTotalWithdraw", day, "residueWithdrawMoney", Math.max(0, day - used));
    }

    static void payments(ShopServer s) {
        String[] four = {"order_status_0", "order_status_1", "order_status_2", "order_status_3"};
        s.on(A + "order/getOrderCount", true, r -> counts(s, r, "order", four));
        s.on(A + "claim/getOrderCount", true, r -> counts(s, r, "claim", four));
        s.on(A + "entityCardOrder/getOrderCount", true, r -> counts(s, r, "entityCard", four));
        s.on(A + "offline/order/getOrderCount", true, r -> counts(s, r, "offline", four[0], four[1]));
        s.on(A + "promotion/order/status/count", true, r -> counts(s, r, "promotion", "toBeDelivered", "delivered"));
        s.on(A + "breeding/order/status/count", true, r -> counts(s, r, "breeding", "no_pay"));
        s.on(A + "claimRecordApp/delete", true, r -> {
            JSONObject o = payable(s, r, "claimId");
            if (!o.getString("kind").equals("claim")) throw no("订单不存在");
            s.arr("orders").remove(o);
            return null;
        });
        s.on(A + "member/upgrade/create", true, r -> {
            String type = r.s("type");
            double price = Double.NaN;
            if (type.equals("3")) {
                if (r.me().getString("vip").equals("1")) throw no("您已是VIP会员");
                price = num(s.settings().getJSONObject("marketing").getString("memberPrice"));
            }
            for (Object o : s.settings().getJSONArray("agentSetting"))
                if (((JSONObject) o).getString("type").equals(type)) price = num(((JSONObject) o).getString("cost"));
            if (Double.isNaN(price)) throw no("升级类型不正确");
            JSONObject o = newOrder(s, r, "member", type.equals("3") ? "MEMBERVIPORDER" : type.equals("4") ? "MEMBERAGENTORDER" : "MEMBERPARTNERORDER", price);
            return pick(o.fluentPut("memberType", type), "id", "amount");
        });
        s.on(A + "unifiedPayment/balance", true, r -> payByBalance(s, r, payable(s, r, "orderId"), true));
        s.on(A + "unifiedPayment/balanceForSign", true, r -> payByBalance(s, r, payable(s, r, "promotionRecordId"), false));
        s.on(A + "alipay/appPayV2", true, r -> {
            JSONObject o = payable(s, r, "id");
            return ShopServer.encryptPayInfo("app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + o.getString("id")
                    + "&pay_type=" + r.s("pay_type") + "&total_amount=" + money(o.getDoubleValue("amount")));
        });
        s.on(A + "alipay/query", true, r -> paid(s, r));
        s.on(A + "wxPay/appPay", true, r -> {
            JSONObject d = obj("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", "wx" + payable(s, r, "id").getString("id") + System.currentTimeMillis(),
                    "noncestr", Long.toHexString(s.random.nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
            return d.fluentPut("sign", ShopServer.digest(d.toJSONString()).toUpperCase());
        });
        s.on(A + "wxPay/query", true, r -> paid(s, r));
        s.on(A + "coupons/isCouponsTips", true, r -> !s.own("orders", r, o -> o.getString("id").equals(r.s("id")) && o.getIntValue("status") >= 1
                && o.getDoubleValue("amount") >= s.settings().getDoubleValue("couponTipAmount")).isEmpty());
        s.on(A + "bill/createRechargeBalanceBill", true, r -> newOrder(s, r, "recharge", "RECHARGE", amount(r, "rechargeAmount")).getString("id"));
        s.on(A + "bill/checkWithdraw", true, r -> {
            if (s.own("orders", r, o -> o.getIntValue("status") >= 1 && !o.getString("kind").equals("recharge")).isEmpty())
                throw no("您还未在商城下过单，请先去首页下单后再操作");
            return null;
        });
        s.on(A + "bill/category", false, r -> s.settings().get("billCategories"));
        s.on(A + "bill/list", true, r -> {
            String date = r.s("date"), cat = r.s("bill_category_type");
            List<JSONObject> l = sorted(s.own("bills", r, b -> b.getString("createTime").startsWith(date)
                    && (cat.isEmpty() || cat.equals("0") || cat.equals(b.getString("category")))), "1", "", "");
            List<Object> out = new ArrayList<>();
            for (JSONObject b : l) out.add(pick(b, "id", "type", "content", "money", "createTime", "orderSn", "status", "remark").fluentPut("map", obj()));
            return listOf(out, r);
        });
        s.on(A + "sso/all/withdraw", true, r -> limits(s, r));
        s.on(A + "sso/getMoneyDescribe", false, r -> {
            double m = num(r.s("money")), rate = s.settings().getJSONObject("withdraw").getDoubleValue("feeRate");
            return obj("describe", s.settings().getString("moneyDescribe"),
                    "brokerage", "手续费 ¥" + money(Double.isNaN(m) ? 0 : m * rate) + "（费率" + Math.round(rate * 10000) / 100.0 + "%）");
        });
        s.on(A + "withdraw/addRecord", true, r -> {
            JSONObject me = r.me(), lim = limits(s, r);
            if (!r.s("memberId").equals(me.getString("id"))) throw no("用户信息不匹配");
            if (me.getString("payeeAccount").isEmpty()) throw no("请先绑定支付宝账号");
            if (!me.getString("idNumber").matches("\\d{17}[\\dXx]")) throw new Refuse(700, "支付宝实名认证姓名和身份证号不匹配");
            double amt = amount(r, "amount");
            if (amt < lim.getDoubleValue("lowestWithdraw")) throw no("低于最低提现金额");
            if (amt > lim.getDoubleValue("highestWithdraw")) throw no("超过单笔提现上限");
            if (amt > lim.getDoubleValue("residueWithdrawMoney")) throw no("超过今日提现额度");
            if (amt > me.getDoubleValue("balance") + 1e-9) throw no("余额不足");
            me.put("balance", me.getDoubleValue("balance") - amt);
            JSONObject w = s.add("withdrawals", obj("userId", me.getString("id"), "money", money(amt), "status", 0, "remark", "", "createTime", now()));
            bill(s, me.getString("id"), "2", "2", "提现到支付宝", amt, w.getString("id"), "0");
            return null;
        });
        s.on(A + "withdraw/list", true, r -> {
            Map<String, JSONObject> months = new LinkedHashMap<>();
            for (JSONObject w : sorted(s.own("withdrawals", r, w -> w.getString("createTime").startsWith(r.s("date"))), "1", "", "")) {
                JSONObject m = months.computeIfAbsent(w.getString("createTime").substring(0, 7), k -> obj("dateTime", k, "sum", 0.0, "recordList", new JSONArray()));
                m.put("sum", m.getDoubleValue("sum") + w.getDoubleValue("money"));
                m.getJSONArray("recordList").add(pick(w, "createTime", "money", "status", "remark"));
            }
            JSONArray out = new JSONArray();
            for (JSONObject m : months.values()) out.add(m.fluentPut("totalMoney", money((Double) m.remove("sum"))));
            return out;
        });
        s.on(A + "scan/getSingleLimit", true, r -> obj("singleLimit", s.settings().getString("singleLimit")));
        s.on(A + "scan/createTransfer", true, r -> {
            JSONObject me = r.me(), to = s.find("users", "id", r.need("userId", "缺少收款人"));
            double amt = amount(r, "amount");
            if (to == null) throw no("收款人不存在");
            if (to == me) throw no("不支持向自己付款");
            if (amt > num(s.settings().getString("singleLimit"))) throw no("超过单笔限额");
            if (!me.getString("idNumber").matches("\\d{17}[\\dXx]")) throw new Refuse(700, "支付宝实名认证姓名和身份证号不匹配");
            return newOrder(s, r, "scan", "SCAN", amt).fluentPut("payeeId", to.getString("id"))
                    .fluentPut("reason", r.s("reason")).fluentPut("remark", r.s("remark")).getString("id");
        });
        s.on(A + "scan/balancePay", true, r -> {
            if (Math.abs(amount(r, "amount") - payable(s, r, "orderId").getDoubleValue("amount")) > 0.005) throw new Refuse(604, "付款金额与订单不符");
            return payScan(s, r, "balance");
        });
        s.on(A + "scan/giftCardPay", true, r -> {
            if (!r.s("orderType").equals("SCAN")) throw no("订单类型错误");
            return payScan(s, r, "card");
        });
        s.on(A + "scan/mixPay", true, r -> {
            String d = r.s("deductOrder");
            if (!d.equals("1") && !d.equals("2")) throw no("支付方式错误");
            return d.equals("1") ? payScan(s, r, "balance", "card") : payScan(s, r, "card", "balance");
        });
        s.on(A + "scan/receiveBill", true, r -> {
            JSONArray l = r.me().getJSONArray("receiveBills");
            double total = 0;
            for (Object o : l) total += num(((JSONObject) o).getString("amount"));
            return obj("totalAmount", money(total), "billList", l);
        });
        s.on(A + "sso/offline/shop/personalCode", true, r -> {
            String code = "ttjPay:" + r.uid() + ":" + Long.toString(Math.abs(s.random.nextLong()), 36);
            r.me().put("payCode", code);
            return code;
        });
    }

    // ---- gift cards, coupons ----

    /** Not given away and not used up; transferStatus "1" marks a card its holder may still give away. */
    static boolean usable(JSONObject c) { return !c.getBooleanValue("given") && c.getDoubleValue("cardBalance") > 0; }

    static boolean active(JSONObject c) { return usable(c) && c.getString("activationStatus").equals("1") && !c.getString("checkStatus").equals("0"); }

    static JSONObject card(JSONObject c) {
        return pick(c, "id", "cardId", "cardName", "cardDenomination", "cardPic", "activationStatus", "transferStatus", "transferPhoneNumber",
                "useStatus", "checkStatus", "checkRemark", "cardType")
                .fluentPut("cardBalance", money(c.getDoubleValue("cardBalance"))).fluentPut("withdrawMoney", money(c.getDoubleValue("withdrawMoney")));
    }

    /** A card's bill: channel ("1" online, "4" offline shop), unsigned amount, type ("1" purchase, "3" balance refund, "5" QR payment). */
    static void giftBill(ShopServer s, JSONObject card, String content, String detail, String type) {
        s.add("giftBills", obj("cardRecordId", card.getString("id"), "balance", card.getDoubleValue("cardBalance"), "useContent", content,
                "useTime", now(), "useDetail", detail, "orderType", type, "checkStatus", card.getString("checkStatus")));
    }

    static JSONObject myCard(ShopServer s, Req r) { return s.mine("giftCards", r.need("id", "缺少购物卡"), r); }

    static void cards(ShopServer s) {
        s.on(A + "gift/getList", false, r -> sorted(s.all("giftShop", g -> true), r.s("sort"), "sale", "cardSalePrice"));
        s.on(A + "cardOrder/getList", true, r -> {
            JSONArray en = new JSONArray(), dis = new JSONArray();
            for (JSONObject c : s.own("giftCards", r, c -> true)) (usable(c) ? en : dis).add(card(c));
            return obj("Enable", en, "Disable", dis);
        });
        s.on(A + "cardOrder/getTotalCardBalance", true, r -> {
            double t = 0;
            for (JSONObject c : s.own("giftCards", r, Routes::active)) t += c.getDoubleValue("cardBalance");
            return Math.round(t * 100) / 100.0;
        });
        s.on(A + "cardOrder/activationCard", true, r -> {
            JSONObject c = myCard(s, r);
            if (!usable(c)) throw no("该卡不可用");
            if (c.getString("activationStatus").equals("1")) throw no("已放入卡包");
            c.put("activationStatus", "1");
            return null;
        });
        s.on(A + "cardOrder/transferCard", true, r -> {
            JSONObject c = myCard(s, r);
            String to = mobile(r, "transferNumber");
            JSONObject u = s.find("users", "mobile", to);
            if (u == r.me()) throw no("不能转赠给自己");
            if (u == null) throw no("该手机号未注册");
            if (!usable(c) || c.getString("activationStatus").equals("1") || !c.getString("transferStatus").equals("1")) throw no("该卡不可转赠");
            c.fluentPut("transferStatus", "0").fluentPut("transferPhoneNumber", to).put("cardType", "1");
            JSONObject copy = obj();
            copy.putAll(c);
            copy.remove("id");
            s.add("giftCards", copy.fluentPut("userId", u.getString("id")));
            c.put("given", true);
            return null;
        });
        s.on(A + "cardOrder/getDescribe", true, r -> {
            JSONObject c = myCard(s, r), g = s.settings().getJSONObject("giftDescribe");
            return pick(g, "describeDate", "describe").fluentPut("withdrawStatus", active(c) ? "1" : "0")
                    .fluentPut("brokerage", "可退款 ¥" + money(active(c) ? c.getDoubleValue("cardBalance") : 0));
        });
        s.on(A + "giftCard/withdraw/addRecord", true, r -> {
            JSONObject c = myCard(s, r);
            if (c.getString("checkStatus").equals("0")) throw no("退款申请审核中");
            if (!active(c)) throw no("该卡不可退款");
            c.fluentPut("checkStatus", "0").put("withdrawMoney", c.getDoubleValue("cardBalance"));
            giftBill(s, c, "1", money(c.getDoubleValue("cardBalance")), "3");
            return null;
        });
        s.on(A + "giftBill/getBillList", true, r -> {
            String id = myCard(s, r).getString("id");
            List<Object> out = new ArrayList<>();
            for (JSONObject b : s.all("giftBills", b -> b.getString("cardRecordId").equals(id)))
                out.add(0, pick(b, "useContent", "useTime", "useDetail", "orderType")
                        .fluentPut("balance", money(b.getDoubleValue("balance"))).fluentPut("map", obj("checkStatus", b.getString("checkStatus"))));
            return out;
        });
        s.on(A + "entityCardOrder/binding", true, r -> {
            String no = r.need("entityCardNo", "请输入卡号"), key = r.need("entityCardKey", "请输入卡密");
            JSONObject e = s.find("entityCards", "no", no);
            if (e == null) throw new Refuse(201, "卡片不存在");
            if (!e.getString("key").equals(key)) throw no("卡密错误");
            if (e.getBooleanValue("expired")) throw new Refuse(203, "该卡已作废");
            if (e.getBooleanValue("bound")) throw new Refuse(204, "该卡已被绑定");
            e.put("bound", true);
            JSONObject c = pick(e, "cardName", "cardDenomination", "cardPic", "transferPhoneNumber", "useStatus", "checkStatus", "checkRemark");
            c.putAll(obj("userId", r.uid(), "cardId", no, "cardBalance", e.getDoubleValue("cardDenomination"), "activationStatus", "1",
                    "transferStatus", "1", "cardType", "2", "withdrawMoney", 0));
            s.add("giftCards", c);
            return null;
        });
        s.on(A + "cardPromote/getNewMemberList", true, r -> s.own("cardPromotions", r, p -> !p.getBooleanValue("closed")));
        s.on(A + "cardPromote/turnOffPopup", true, r -> {
            s.mine("cardPromotions", r.need("promoteId", "缺少活动"), r).put("closed", true);
            return null;
        });
        s.on(A + "sso/getCouponAndClaim", true, r -> obj("giftCardCounts", s.own("giftCards", r, Routes::usable).size(),
                "couponCounts", s.own("coupons", r, c -> c.getString("status").equals("0")).size(),
                "extractCounts", s.own("orders", r, o -> o.getString("kind").equals("claim") && o.getIntValue("status") == 2).size()));
        s.on(A + "home/getAvailableCoupons", true, r -> pick(s.settings().getJSONObject("dailyCoupon"), "title", "content", "bottom")
                .fluentPut("popup", !now().substring(0, 10).equals(r.me().getString("couponDate"))));
        s.on(A + "home/getCoupon", true, r -> {
            JSONObject c = s.settings().getJSONObject("dailyCoupon"), me = r.me();
            String today = now().substring(0, 10);
            if (today.equals(me.getString("couponDate"))) return obj("res", "201", "message", "今日优惠券已领取");
            me.put("couponDate", today);
            s.add("coupons", pick(c, "couponName", "amount", "minPoint")
                    .fluentPut("userId", me.getString("id")).fluentPut("status", "0").fluentPut("startTime", today).fluentPut("endTime", today).fluentPut("getTime", now()));
            return pick(c, "title", "content", "bottom").fluentPut("res", "200");
        });
        s.on(A + "member/coupon/speciallyCouponList", true, r -> {
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            double total = 0;
            for (JSONObject c : s.own("specialCoupons", r, c -> c.getString("status").equals("0"))) {
                JSONObject g = groups.computeIfAbsent(c.getString("name") + "|" + c.get("amount") + "|" + c.get("minPoint"),
                        k -> obj("amount", c.get("amount"), "minPoint", c.get("minPoint"), "couponName", c.getString("name"), "surplusCount", 0));
                g.put("surplusCount", g.getIntValue("surplusCount") + 1);
                total += c.getDoubleValue("amount");
            }
            return obj("couponList", new ArrayList<>(groups.values()), "totalSurPlusAmount", money(total));
        });
        s.on(A + "member/coupon/speciallyCouponRecord", true, r -> {
            String date = r.s("date"), type = r.s("type");
            List<JSONObject> l = s.own("specialCoupons", r, c -> c.getString("getTime").startsWith(date)
                    && (type.isEmpty() || type.equals("0") || type.equals(c.getString("type"))));
            double got = 0, not = 0;
            for (JSONObject c : l) if (c.getString("status").equals("1")) got += c.getDoubleValue("amount"); else not += c.getDoubleValue("amount");
            return listOf(l, r).fluentPut("alreadyGet", money(got)).fluentPut("noGet", money(not));
        });
        s.on(A + "member/coupon/couponList", true, r -> {
            List<Object> out = new ArrayList<>();
            for (JSONObject c : s.own("coupons", r, c -> true))
                out.add(obj("id", c.getString("id"), "title", c.getString("couponName"), "amount", c.get("amount"), "minSpend", c.get("minPoint"),
                        "startDate", c.getString("startTime"), "endDate", c.getString("endTime"), "status", c.getString("status"), "giveType", c.getIntValue("giveType")));
            return out;
        });
        s.on(A + "member/coupon/passOn", true, r -> {
            JSONObject c = s.own("coupons", r, k -> k.getString("id").equals(r.s("couponId"))).stream().findFirst().orElse(null);
            JSONObject to = s.find("users", "mobile", r.s("username"));
            String err = c == null ? "优惠券不存在" : !c.getString("status").equals("0") || c.getIntValue("giveType") != 1 ? "优惠券不可转赠"
                    : to == null ? "该账号不存在" : to == r.me() ? "不能转赠给自己" : null;
            if (err != null) return obj("code", 201, "message", err);
            JSONObject copy = obj();
            copy.putAll(c);
            copy.remove("id");
            s.add("coupons", copy.fluentPut("userId", to.getString("id")).fluentPut("giveType", 2));
            c.put("status", "3");
            return obj("code", 200, "message", "转赠成功");
        });
    }

    // ---- merchant, uploads, offline shop, settings, version ----

    static JSONObject offline(ShopServer s, Req r) {
        String shop = r.need("shopId", "缺少门店"), pid = r.need("productId", "缺少商品");
        List<JSONObject> l = s.all("offlineProducts", o -> o.getString("shopId").equals(shop) && o.getString("offlineProductId").equals(pid));
        if (l.isEmpty()) throw no("商品不存在");
        return l.get(0);
    }

    static void misc(ShopServer s) {
        s.on(A + "storeApply/apply", true, r -> {
            String type = r.s("accountType");
            String need = "name,applicantName,mobile,linkmanMobile,idCard," + (type.equals("1") ? "payeeAccount,trueName" : "bankNumber,bankName,bankAccount,bankDeposit");
            for (String k : need.split(",")) r.need(k, "请填写完整的申请信息");
            if (!type.equals("1") && !type.equals("2")) throw no("请选择结算方式");
            if (!s.own("applications", r, a -> !a.getString("status").equals("2")).isEmpty()) throw no("已提交申请，请勿重复提交");
            JSONObject a = obj();
            a.putAll(r.p);
            a.remove("id");
            s.add("applications", a.fluentPut("userId", r.uid()).fluentPut("status", "0").fluentPut("deposit", "0").fluentPut("recommend", "").fluentPut("createTime", now()));
            return null;
        });
        s.on(A + "storeApply/list", true, r -> {
            List<JSONObject> l = s.own("applications", r, a -> true);
            JSONObject a = l.isEmpty() ? null : l.get(l.size() - 1);
            // an approved application's deposit is an order of its own id, priced by the marketing setting
            if (a != null && a.getString("status").equals("1") && a.getString("deposit").equals("0") && s.find("orders", "id", a.getString("id")) == null)
                s.add("orders", obj("id", a.getString("id"), "userId", r.uid(), "kind", "deposit", "orderTypeStr", "", "status", 0, "createTime", now(),
                        "amount", num(s.settings().getJSONObject("marketing").getString("markEnterPrice"))));
            return a == null ? null : pick(a, "id", "createTime", "status", "deposit", "recommend");
        });
        s.on(A + "storeApply/getBankName", false, r -> {
            String no = r.need("bankNumber", "请输入银行卡号");
            for (JSONObject b : s.all("banks", b -> no.matches("\\d{12,19}") && no.startsWith(b.getString("prefix")))) return pick(b, "bank");
            throw no("未识别的银行卡号");
        });
        s.on(A + "business/create", false, r -> {
            s.add("business", obj("username", r.need("username", "请输入姓名"), "mobile", mobile(r, "mobile"), "content", r.need("content", "请输入合作内容"), "createTime", now()));
            return null;
        });
        s.on(A + "upload", false, r -> {
            if (r.file == null || r.file.length == 0) throw no("请选择文件");
            String ext = r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "") : "";
            String name = s.nextId() + ext;
            s.uploads.put(name, r.file);
            return "{base}/uploads/" + name + ",";
        });
        s.on(A + "offline/order/scan", true, r -> pick(offline(s, r), "traceableVideo", "posterPic", "sellingPointPic", "presentPic",
                "qualificationCertificatePic", "productPcpn", "productCo", "productTmp", "productVis", "edibleMethodsPic"));
        s.on(A + "offline/order/addBag", true, r -> {
            JSONObject o = offline(s, r);
            if (o.getIntValue("stockNum") <= 0) throw no("库存不足");
            return pick(o, "offlineProductId", "offlineProductName", "productSkuName", "unitPrice", "stockNum", "productPic");
        });
        s.on(A + "srp/insertShareRecord", true, r -> {
            s.add("shares", obj("userId", r.uid(), "shareTarget", r.need("shareTarget", "缺少分享对象"), "createTime", now()));
            return null;
        });
        s.on(A + "marketingSetting/getSetting", false, r -> s.settings().get("marketing"));
        s.on(A + "marketingSetting/getPaySetting", false, r -> s.settings().get("paySetting"));
        s.on(A + "agentSetting/getAgentSetting", false, r -> s.settings().get("agentSetting"));
        s.on(A + "home/beService", false, r -> s.settings().get("beService"));
        s.on(A + "home/init/popup", true, r -> s.settings().get("popup"));
        s.on(A + "version/getVersion", false, r -> s.settings().get("version"));
    }
}
