/*
 * Builds request bodies for the mall backend's app endpoints and hands each one to ApiClient,
 * which delivers the reply to the caller's callback. Callers reach the methods through the single
 * shared instance from getInstance, whose application reference supplies the device number. JSON
 * calls pass a JSONObject to postJson or postJsonWithErrorCallback. Form calls first add client
 * metadata (sourceFirst "android", the app version name, an empty sourceSecond and the device
 * number) and pass the serialized text to postForm. The boolean after the body is passed through
 * unchanged, and no method here reads the response itself.
 */
package app.api;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import app.update.ApiClient;
import app.update.DetailedCallback;
import app.update.ResultCallback;

import net.solrolia.application.SolroliaApplication;

import com.blankj.utilcode.util.AppUtils;

import common.util.StringUtils;

public class ApiService {
    /**
     * Set lazily by getInstance; it is public, so other code can also read or replace it.
     */
    public static ApiService instance;
    /**
     * Captured once at construction, but deviceNumber is read from it on each call, so a device
     * number set after construction is still sent.
     */
    public SolroliaApplication application;

    public ApiService() {
        this.application = SolroliaApplication.instance;
    }

    /**
     * Creates one shared instance on first use. The constructor reads
     * SolroliaApplication.instance, so that must be set before the first call.
     */
    public static ApiService getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new ApiService();
                }
            }
        }
        return instance;
    }

    /**
     * userId is sent as agentSaleId and agentSaleId as type. The callback is passed to
     * postJson.
     */
    public void removeCollection(Context context, String productId, String userId, String agentSaleId, ResultCallback callback) {
        JSONObject request = StringUtils.jsonOfTwo("productId", productId, "agentSaleId", userId);
        request.put("type", agentSaleId);
        ApiClient.postJson(context, "https://api.mall.example/api/app/collection/deleteFromApp", request, false, callback);
    }

    /**
     * phoneNumber is sent as type, code as mobile and token as authCode, followed by the same
     * metadata as sendAuthCode, as form text with the flag true.
     */
    public void verifyAuthCode(Context context, String phoneNumber, String code, String token, ResultCallback callback) {
        JSONObject request = StringUtils.jsonOfTwo("type", phoneNumber, "mobile", code);
        request.put("authCode", token);
        request.put("sourceFirst", "android");
        request.put("appVersion", AppUtils.getAppVersionName());
        request.put("sourceSecond", "");
        request.put("deviceNumber", application.deviceNumber);
        ApiClient.postForm(context, "https://api.mall.example/api/app/sso/compareAuthCode", request.toJSONString(), true, callback);
    }

    /**
     * phoneNumber goes under mobile and countryCode under type; the metadata is added by hand
     * before toJSONString because postForm takes finished text rather than an object.
     */
    public void sendAuthCode(Context context, String phoneNumber, String countryCode, ResultCallback callback) {
        JSONObject request = StringUtils.jsonOfTwo("mobile", phoneNumber, "type", countryCode);
        request.put("sourceFirst", "android");
        request.put("appVersion", AppUtils.getAppVersionName());
        request.put("sourceSecond", "");
        request.put("deviceNumber", application.deviceNumber);
        ApiClient.postForm(context, "https://api.mall.example/api/app/sso/getAuthCode/v2", request.toJSONString(), true, callback);
    }

    public void loadLiveList(Context context, int page, int pageSize, ResultCallback callback) {
        JSONObject request = new JSONObject();
        // StringUtils.putPaging receives the size first, then the page number, each with its key
        // name, pageSize and pageNum.
        StringUtils.putPaging(pageSize, request, "pageSize", page, "pageNum");
        ApiClient.postJson(context, "https://api.mall.example/api/app/home/getLiveList", request, false, callback);
    }

    public void loadAgentSales(Context context, String params, ResultCallback callback) {
         // The single argument params is sent under the key account.
         JSONObject request = StringUtils.jsonOf("account", params);
         ApiClient.postJson(context, "https://api.mall.example/api/app/agentSale/getPmsAgentSaleList", request, false, callback);
    }

    public void loadUserInfo(Context context, ResultCallback callback) {
         // No body is built here; StringUtils.postWithoutParams makes the call with the flag
         // false.
         StringUtils.postWithoutParams( context, "https://api.mall.example/api/app/sso/info", false, callback);
    }

    /**
     * The signed-in member's farms: data.list, and helpCount, targetCount, newUserFlag and type for the whole list.
     */
    public void getMyFarmList(Context context, ResultCallback callback) {
        // Posts an empty JSONObject, so the body carries no member id of its own.
        ApiClient.postJson(context, "https://api.mall.example/api/app/claim/getMyFarmList", new JSONObject(), false, callback);
    }

    public void createWxPay(Context context, String price, String orderId, ResultCallback callback) {
        // orderId is sent as id and price as pay_type; submitPayOrder depends on this order when
        // it passes its payType in the price slot.
        JSONObject request = StringUtils.jsonOfTwo("id", orderId, "pay_type", price);
        request.put("sourceFirst", "android");
        request.put("appVersion", AppUtils.getAppVersionName());
        request.put("sourceSecond", "");
        request.put("deviceNumber", application.deviceNumber);
        ApiClient.postForm(context, "https://api.mall.example/api/app/wxPay/appPay", request.toJSONString(), true, callback);
    }

    public void createAlipay(Context context, String orderSn, String totalAmount, ResultCallback callback) {
         // totalAmount is sent as id and orderSn as pay_type; unlike createWxPay, the flag passed
         // to postForm is false.
         JSONObject request = StringUtils.jsonOfTwo("id", totalAmount, "pay_type", orderSn);
         request.put("sourceFirst", "android");
         request.put("appVersion", AppUtils.getAppVersionName());
         request.put("sourceSecond", "");
         request.put("deviceNumber", application.deviceNumber);
         ApiClient.postForm(context, "https://api.mall.example/api/app/alipay/appPayV2", request.toJSONString(), false, callback);
    }

    public void addGiftCardWithdraw(Context context, String orderType, ResultCallback callback) {
        // orderType is sent as id; sourceFirst is already set by jsonOfTwo, so only the other
        // three metadata keys are added after it.
        JSONObject request = StringUtils.jsonOfTwo("id", orderType, "sourceFirst", "android");
        request.put("sourceSecond", "");
        request.put("appVersion", AppUtils.getAppVersionName());
        request.put("deviceNumber", application.deviceNumber);
        ApiClient.postForm(context, "https://api.mall.example/api/app/giftCard/withdraw/addRecord", request.toJSONString(), true, callback);
    }

    public void queryAlipay(Context context, String totalAmount, String orderSn, ResultCallback callback) {
        // Same key mapping as createAlipay (totalAmount as id, orderSn as pay_type), but posted as
        // JSON with no metadata and the flag false.
        JSONObject request = StringUtils.jsonOfTwo("id", totalAmount, "pay_type", orderSn);
        ApiClient.postJson(context, "https://api.mall.example/api/app/alipay/query", request, false, callback);
    }

    public void setPaymentCode(Context context, String paymentCode, ResultCallback callback) {
        // Only paymentCode, sourceFirst and sourceSecond are put directly; the device number and
        // the appVersion key go to StringUtils.putAndStringify, which returns the form text.
        JSONObject request = StringUtils.jsonOfTwo("paymentCode", paymentCode, "sourceFirst", "android");
        request.put("sourceSecond", "");
        ApiClient.postForm(context, "https://api.mall.example/api/app/paymentSetting/paymentCode/set", StringUtils.putAndStringify(request, "deviceNumber", application.deviceNumber, "appVersion"), true, callback);
    }

    /**
     * productCategoryId is sent as id, productId as productSkuId, membershipPrice as skuCode and
     * originalPrice as price. The callback is passed to postJson.
     */
    public void updateCartItem(Context context, String productCategoryId, String productId, String quantity, String membershipPrice, String originalPrice, ResultCallback callback) {
        JSONObject request = StringUtils.jsonOfTwo("id", productCategoryId, "productSkuId", productId);
        request.put("quantity", quantity);
        request.put("skuCode", membershipPrice);
        request.put("price", originalPrice);
        ApiClient.postJson(context, "https://api.mall.example/api/app/CartItem/updateSkuCodeAndQuantity", request, false, callback);
    }

    public void addMemberWithdraw(Context context, String realName, String phone, ResultCallback callback) {
        // realName is sent as memberId and phone as amount; the endpoint is the same
        // withdraw/addRecord that addWithdraw uses with account and amount instead.
        JSONObject request = StringUtils.jsonOfTwo("memberId", realName, "amount", phone);
        request.put("sourceFirst", "android");
        request.put("appVersion", AppUtils.getAppVersionName());
        request.put("sourceSecond", "");
        request.put("deviceNumber", application.deviceNumber);
        ApiClient.postForm(context, "https://api.mall.example/api/app/withdraw/addRecord", request.toJSONString(),true, callback);
    }

    /**
     * The Alipay withdrawal of the older withdraw screen: account and amount.
     */
    public void addWithdraw(Context context, String account, String amount, ResultCallback callback) {
        JSONObject request = StringUtils.jsonOfTwo("account", account, "amount", amount);
        request.put("sourceFirst", "android");
        request.put("appVersion", AppUtils.getAppVersionName());
        request.put("sourceSecond", "");
        request.put("deviceNumber", application.deviceNumber);
        ApiClient.postForm(context, "https://api.mall.example/api/app/withdraw/addRecord", request.toJSONString(), true, callback);
    }

    public void getPmsHomePicListMore(Context context, int pageNum, ResultCallback callback) {
        JSONObject request = new JSONObject();
        // The page size is fixed at 10, so, unlike loadLiveList, the caller chooses only the page
        // number.
        StringUtils.putPaging(10, request, "pageSize", pageNum, "pageNum");
        ApiClient.postJson(context, "https://api.mall.example/api/app/home/getPmsHomePicListMore", request, false, callback);
    }

    public void getTotalCardBalance(Context context, ResultCallback callback) {
        ApiClient.postJson(context, "https://api.mall.example/api/app/cardOrder/getTotalCardBalance", new JSONObject(), false, callback);
    }

    /**
     * The payee of a QR payment: data.icon and data.nickName.
     */
    public void getMemberById(Context context, String userId, ResultCallback callback) {
        // The user id is sent under the key id.
        ApiClient.postJson(context, "https://api.mall.example/api/app/sso/getMemberById", StringUtils.jsonOf("id", userId), false, callback);
    }

    /**
     * Creates the QR-payment order; data is its id.
     */
    public void createTransfer(Context context, String amount, String userId, String reason, String remark, ResultCallback callback) {
        JSONObject request = StringUtils.jsonOfTwo("amount", amount, "userId", userId);
        request.put("reason", reason);
        request.put("remark", remark);
        // Sent with the flag true, as are the three scan payment calls below that take this
        // order's id.
        ApiClient.postJson(context, "https://api.mall.example/api/app/scan/createTransfer", request, true, callback);
    }

    /**
     * Same key mapping as queryAlipay: orderId as id, payType as pay_type.
     */
    public void queryWxPay(Context context, String orderId, String payType, ResultCallback callback) {
        JSONObject request = StringUtils.jsonOfTwo("id", orderId, "pay_type", payType);
        ApiClient.postJson(context, "https://api.mall.example/api/app/wxPay/query", request, false, callback);
    }

    /**
     * Pays a QR-payment order from the points balance, with the pay password's digest.
     */
    public void balancePay(Context context, String amount, String paymentCode, String orderId, DetailedCallback callback) {
        // postJsonWithErrorCallback takes a DetailedCallback, so the caller can also get onError
        // with a code and a message; mixPay, by contrast, uses plain postJson and a
        // ResultCallback.
        JSONObject request = StringUtils.jsonOfTwo("orderId", orderId, "amount", amount);
        request.put("paymentCode", paymentCode);
        ApiClient.postJsonWithErrorCallback(context, "https://api.mall.example/api/app/scan/balancePay", request, true, callback);
    }

    /**
     * Pays a QR-payment order from the gift-card balance; orderType is "SCAN".
     */
    public void giftCardPay(Context context, String orderId, String orderType, String paymentCode, DetailedCallback callback) {
        // The body keys are orderId, orderType and paymentCode; the call path matches balancePay.
        JSONObject request = StringUtils.jsonOfTwo("orderId", orderId, "orderType", orderType);
        request.put("paymentCode", paymentCode);
        ApiClient.postJsonWithErrorCallback(context, "https://api.mall.example/api/app/scan/giftCardPay", request, true, callback);
    }

    /**
     * Pays a QR-payment order from both balances; deductOrder picks which one is used first.
     */
    public void mixPay(Context context, String orderId, String paymentCode, int deductOrder, ResultCallback callback) {
        JSONObject request = StringUtils.jsonOfTwo("orderId", orderId, "paymentCode", paymentCode);
        // deductOrder is put as an int, so it serializes as a JSON number rather than a string.
        request.put("deductOrder", deductOrder);
        ApiClient.postJson(context, "https://api.mall.example/api/app/scan/mixPay", request, true, callback);
    }

    /**
     * WeChat pay of a QR-payment order: createWxPay with payType and orderId.
     */
    public void submitPayOrder(Context context, String payType, String orderId, ResultCallback callback) {
        // payType lands in createWxPay's price parameter, so the body becomes id = orderId and
        // pay_type = payType.
        createWxPay(context, payType, orderId, callback);
    }

    /**
     * Alipay pay of a QR-payment order: createAlipay with payType and orderId.
     */
    public void fetchPayOrderData(Context context, String payType, String orderId, ResultCallback callback) {
        // Passing payType as orderSn and orderId as totalAmount gives id = orderId and pay_type =
        // payType in createAlipay's body.
        createAlipay(context, payType, orderId, callback);
    }

    /**
     * The signed-in member's coupons: data is the list of CouponBean rows.
     */
    public void getCouponList(Context context, ResultCallback callback) {
        // Posts an empty JSON body with the flag false, like getMyFarmList.
        ApiClient.postJson(context, "https://api.mall.example/api/app/member/coupon/couponList", new JSONObject(), false, callback);
    }
}
