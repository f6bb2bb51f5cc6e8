/*
 * Shows the shopping cart. It fetches the cart and a recommendation list from the server, groups
 * the valid cart lines by store, lists the invalid lines separately, and lets the user select
 * lines to check out or delete. Each network callback posts a Message to the main-looper handler,
 * and its what code (1 recommendations, 2 cart, 3 cart cleared, 111 invalid lines deleted, 222
 * selected lines deleted) picks the UI update. refreshTotal rebuilds the price, count, selected
 * ids and selectedProducts from the store adapter's check flags, and the click handler reads those
 * fields, so it must run after the flags change. An EventBus subscription reloads both lists when
 * a refreshCart message arrives.
 */
package net.solrolia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CartGuessAdapter;
import app.adapter.CartStoreAdapter;
import app.adapter.UselessProductAdapter;
import app.api.ApiService;
import app.base.BaseActivity;
import app.model.CartProduct;
import app.model.GoodsItem;
import app.model.JsonHolder;
import app.model.ListWrapper;
import app.popup.FooterView;
import app.refresh.RefreshHeaderView;
import app.update.AppUtils;
import app.update.ApiClient;
import app.update.ResultCallback;
import common.util.StringUtils;
import com.blankj.utilcode.util.ActivityUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.view.MyGridView;
import net.solrolia.ui.view.NoScrollListView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CartActivity extends BaseActivity {

    public static final int defaultValue = 0;
    /**
     * Mirrors the select-all checkbox. It is written only in the checkbox_all click case.
     */
    public boolean allChecked;
    /**
     * Toggled by the manage button. When true, btn_end deletes the selected lines instead of
     * opening checkout, and the button labels switch to the delete wording.
     */
    public boolean editMode;
    /**
     * Counts checked cart lines, not units: two checked lines with quantities 3 and 1 give 2.
     * refreshTotal rebuilds it from the flags.
     */
    public int totalCount = 0;  //所有数量
    public Context context;
    public ApiService apiService = ApiService.getInstance();
    @BindView(R.id.lv_product)
    public NoScrollListView lv_product;
    @BindView(R.id.mContentLv)
    public MyGridView mContentLv;
    @BindView(R.id.ll_nodata)
    public LinearLayout ll_nodata;
    @BindView(R.id.rl_useless)
    public RelativeLayout rl_useless;
    @BindView(R.id.rl_like)
    public RelativeLayout rl_like;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rl_bottom;
    @BindView(R.id.ll_heji)
    public LinearLayout ll_heji;
    @BindView(R.id.btn_end)
    public Button btn_end;
    @BindView(R.id.tv_useless)
    public TextView tv_useless;
    @BindView(R.id.lv_useless_product)
    public NoScrollListView lv_useless_product;
    @BindView(R.id.tv_yunfei)
    public TextView tv_yunfei;
    @BindView(R.id.checkbox_all)
    public CheckBox checkbox_all;
    /**
     * Cart ids of the checked lines, rebuilt by refreshTotal. They are joined as "id1,id2," for
     * deletion and for the checkout idlist parameter.
     */
    public List<String> ids = new ArrayList<>();
    /**
     * One ListWrapper per distinct storeId, with subtitle = storeId, title = storeName and items =
     * that store's CartProducts. Index i must line up with storeAdapter.getChildAdapter(i), which
     * refreshTotal relies on.
     */
    public List<ListWrapper> stores = new ArrayList<>();
    /**
     * Cleared on every cart load and on a full clear. Case 222 also drops the entries whose cart
     * ids were just deleted.
     */
    public List<CartProduct> checkedProducts = new ArrayList<>();
    /**
     * Invalid cart lines, filled in place by case 2 for uselessAdapter. The tv_clear click reads
     * it to build its delete list.
     */
    public List<CartProduct> uselessProducts = new ArrayList<>();
    /**
     * The checked CartProducts in store order, rebuilt together with ids by refreshTotal. Checkout
     * builds its productId/amount/skuId array from it.
     */
    public List<CartProduct> selectedProducts = new ArrayList<>();
    /**
     * Recommendation items shown in the grid. The grid click handler looks up the tapped item here
     * by position.
     */
    public List<GoodsItem> guessItems = new ArrayList<>();
    public CartStoreAdapter storeAdapter;
    public UselessProductAdapter uselessAdapter;
    public CartGuessAdapter guessAdapter;

    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_manager)
    public TextView tv_manager;
    @BindView(R.id.xrefreshview)
    public XRefreshView xrefreshview;

    /**
     * Posts an updateBadge flag on the default EventBus through StringUtils.postToBus. It is
     * called after a full clear (code 3) and after a partial delete (code 222).
     */
    public static void sendBadgeUpdate(CartActivity cartActivity) {
        JSONObject obj2 = new JSONObject();
        obj2.put("updateBadge", "1");
        StringUtils.postToBus(obj2, EventBus.getDefault());
    }

    /**
     * Sends the comma-joined cart ids to the delete endpoint, and on success sends an empty
     * message with the given what code, so the caller chooses the follow-up. An empty message
     * carries no obj, so only branches that do not read msg.obj (111, 222) may be passed. On
     * failure nothing happens and the UI is left as it was.
     */
    public final void deleteCartItems(String ids, final int what) {
        ApiClient.request(this.context, "https://mall.example/api/app/CartItem/deleteForApp",
                StringUtils.singletonJson("ids", ids), false, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject rawResolve) {
                handler.sendEmptyMessage(what);
            }

            @Override
            public void onFailure(int errorResponse) {
            }
        });
    }

    /**
     * Bound to the main looper, so responses from any thread update views on the UI thread. Every
     * request callback in this class goes through it.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Recommendations. The list is emptied and the grid notified before parsing, so stale
            // items are gone even if the response has no entries.
            if (what == 1) {
                guessItems.clear();
                guessAdapter.notifyDataSetChanged();
                // Case 1 expects "data" to be an array. An empty array clears guessItems and the
                // grid, and leaves the listener unchanged.
                JSONArray data = ((JSONObject) msg.obj).getJSONArray("data");
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        JSONObject jsobj = data.getJSONObject(i);
                        GoodsItem goodsItem = new GoodsItem();
                        // id is read as an int and then turned into text. The prices go through
                        // getBigDecimal and String.valueOf, so a missing price becomes the text
                        // "null".
                        goodsItem.id = String.valueOf(jsobj.getIntValue("id"));
                        goodsItem.subTitle = jsobj.getString("subTitle");
                        goodsItem.originalPrice = String.valueOf(jsobj.getBigDecimal("originalPrice"));
                        goodsItem.membershipPrice = String.valueOf(jsobj.getBigDecimal("membershipPrice"));
                        goodsItem.imageUrl = jsobj.getString("productPic");
                        jsobj.getString("keywords");
                        goodsItem.claimStatus = jsobj.getString("claimStatus");
                        goodsItem.adoptPrice = jsobj.getString("adoptPrice");
                        jsobj.getString("unit");
                        guessItems.add(goodsItem);
                    }
                    guessAdapter.notifyDataSetChanged();
                    // The listener is installed on each non-empty load. pos indexes guessItems
                    // directly, so the list and the grid must stay in step. The item id is passed
                    // with the builder and the intent to StringUtils.appendPutExtraAndLaunch under
                    // the extraUrl key.
                    mContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
                            Intent intent = new Intent(context, CommonHtmlActivity.class);
                            StringUtils.appendPutExtraAndLaunch(StringUtils.createBuilder("https://mall.example/app/#/?id="),
                                    guessItems.get(pos).id, intent, "extraUrl", intent);
                        }
                    });
                }
            } else if (what == 2) {
                // Cart load. Selection state is reset first. At this point stores is empty, so
                // refreshTotal runs no loop iterations, leaves the price at "0.00" and sets the
                // button to the plain label for the current mode.
                stores.clear();
                checkedProducts.clear();
                uselessProducts.clear();
                checkbox_all.setChecked(false);
                refreshTotal();
                JSONObject data = ((JSONObject) msg.obj).getJSONObject("data");
                JSONArray invalidList = data.getJSONArray("invalidList");
                JSONArray effectiveList = data.getJSONArray("effectiveList");
                // With no lines at all, the empty-cart view is shown and the recommendation block
                // is anchored below it.
                if (effectiveList.size() == 0 && invalidList.size() == 0) {
                    lv_product.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                    rl_useless.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_like.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_nodata);
                } else {
                    lv_product.setVisibility(View.VISIBLE);
                    ll_nodata.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.VISIBLE);
                    // Whenever either list has entries, the recommendation block is anchored below
                    // the invalid-items section.
                    if (effectiveList.size() > 0) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_like.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_useless);
                    } else if (invalidList.size() > 0) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_like.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_useless);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_like.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.lv_product);
                    }
                    List<String> shopList = new ArrayList<>();
                    if (effectiveList.size() > 0) {
                        ll_heji.setVisibility(View.VISIBLE);
                        for (int i = 0; i < effectiveList.size(); i++) {
                            JSONObject productsObj = effectiveList.getJSONObject(i);
                            if (!shopList.contains(productsObj.getString("storeId"))) {
                                shopList.add(productsObj.getString("storeId"));
                            }
                        }
                        for (String storeId : shopList) {
                            ListWrapper storeBean = new ListWrapper();
                            storeBean.subtitle = storeId;
                            ArrayList productBeanList = new ArrayList<CartProduct>();
                            for (int i = 0; i < effectiveList.size(); i++) {
                                JSONObject productsObj = effectiveList.getJSONObject(i);
                                // A CartProduct is built for every line, but only lines whose
                                // storeId matches the current store are added.
                                CartProduct productBean = new CartProduct();
                                productBean.cartId = productsObj.getString("id");
                                productBean.productId = productsObj.getString("productId");
                                productBean.skuId = productsObj.getString("productSkuId");
                                productBean.price = productsObj.getString("price");
                                productBean.imageUrl = productsObj.getString("productPic");
                                productBean.skuCode = productsObj.getString("productSkuCode");
                                productBean.name = productsObj.getString("productSubTitle");
                                productBean.quantity = productsObj.getString("quantity");
                                productBean.skuName = productsObj.getString("skuName");
                                if (storeId.equals(productsObj.getString("storeId"))) {
                                    // Each matching line overwrites the title, so the last
                                    // matching line's storeName is kept.
                                    storeBean.title = productsObj.getString("storeName");
                                    productBeanList.add(productBean);
                                }
                            }
                            storeBean.items = productBeanList;

                            stores.add(storeBean);
                        }
                        // A new adapter is created on every load, so the per-line check flags that
                        // refreshTotal reads start over with each reload.
                        storeAdapter = new CartStoreAdapter(stores, null, CartActivity.this, "0");
                        lv_product.setAdapter(storeAdapter);

                    } else {
                        // With only invalid lines, the valid-product list is hidden and no store
                        // adapter is built for this load.
                        lv_product.setVisibility(View.GONE);
                    }

                    if (invalidList.size() > 0) {
                        // The header text is built from the invalid line count: three invalid
                        // lines produce the label followed by 3 and the unit character.
                        tv_useless.setText(StringUtils.createBuilder("已失效宝贝").append(invalidList.size()).append("件").toString());
                        rl_useless.setVisibility(View.VISIBLE);
                        for (int i = 0; i < invalidList.size(); i++) {
                            JSONObject invalidObj = invalidList.getJSONObject(i);
                            CartProduct productBean = new CartProduct();
                            productBean.cartId = invalidObj.getString("id");
                            productBean.productId = invalidObj.getString("productId");
                            productBean.skuId = invalidObj.getString("productSkuId");
                            productBean.price = invalidObj.getString("price");
                            productBean.imageUrl = invalidObj.getString("productPic");
                            productBean.skuCode = invalidObj.getString("productSkuCode");
                            productBean.name = invalidObj.getString("productSubTitle");
                            productBean.quantity = invalidObj.getString("quantity");
                            productBean.skuName = invalidObj.getString("skuName");

                            uselessProducts.add(productBean);
                        }
                        // Refreshes the invalid-items list after uselessProducts has been refilled
                        // in place.
                        uselessAdapter.notifyDataSetChanged();
                    } else {
                        rl_useless.setVisibility(View.GONE);
                    }
                }
            } else if (what == 3) {
                // Whole cart cleared on the server. The adapter's store list is emptied and the
                // same empty-cart layout as in case 2 is shown, without a reload.
                if (storeAdapter.stores != null) {
                    storeAdapter.stores.clear();
                }
                storeAdapter.notifyDataSetChanged();
                checkedProducts.clear();
                uselessProducts.clear();
                // Shows the success message through AppUtils.runOnUiThread.
                AppUtils.runOnUiThread("删除成功！");
                lv_product.setVisibility(View.GONE);
                ll_nodata.setVisibility(View.VISIBLE);
                rl_useless.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_like.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_nodata);

                // Asks other screens to refresh the cart badge now that the cart is empty.
                sendBadgeUpdate(CartActivity.this);
            } else if (what == 111) {
                // The invalid lines were deleted, so only their section is hidden. uselessProducts
                // is refilled on the next cart load.
                rl_useless.setVisibility(View.GONE);
            } else if (what == 222) {
                // Partial delete succeeded. After pruning checkedProducts, loadCart fetches the
                // cart again, and case 2 then rebuilds stores, totals and labels from the server's
                // state.
                AppUtils.runOnUiThread("删除成功！");

                for (int i = 0; i < ids.size(); i++) {
                    for (int j = 0; j < checkedProducts.size(); j++) {
                        if (checkedProducts.get(j).cartId.equals(ids.get(i))) {
                            checkedProducts.remove(j);
                        }
                    }
                }
                loadCart();
                sendBadgeUpdate(CartActivity.this);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before XRefreshView is configured. guessAdapter exists before
        // loadGuessLike runs, and uselessAdapter is set before onCreate returns. Responses reach
        // the handler as queued main-looper messages, which are handled only after onCreate
        // finishes.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
        this.context = this;
        SolroliaApplication application = SolroliaApplication.instance;
        ButterKnife.bind(this, getWindow().getDecorView());
        this.xrefreshview.setPullRefreshEnable(true);
        // Only pull-to-refresh is enabled. The refreshed state stays pinned for 1000 ms and
        // scrolls back in 300 ms.
        this.xrefreshview.setPinnedTime(1000);
        this.xrefreshview.setAutoLoadMore(false);
        this.xrefreshview.setPullLoadEnable(false);
        this.xrefreshview.setMoveForHorizontal(true);
        this.xrefreshview.setSilenceLoadMore(true);
        this.xrefreshview.setCustomFooterView(new FooterView(this.context));
        this.xrefreshview.setScrollBackDuration(300);
        this.xrefreshview.setCustomHeaderView(new RefreshHeaderView(this.context));

        guessAdapter = new CartGuessAdapter(guessItems, context);
        mContentLv.setAdapter(guessAdapter);

        loadCart();
        loadGuessLike();

        uselessAdapter = new UselessProductAdapter(uselessProducts, context);
        lv_useless_product.setAdapter(uselessAdapter);

        this.xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // After a 1000 ms delay, both requests are started and the refresh is stopped at
                // once, without waiting for the responses.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        loadGuessLike();
                        loadCart();
                        xrefreshview.stopRefresh();
                    }
                }, 1000);
            }
        });

        // Registered at the end of onCreate and unregistered in onDestroy, so onReceiveMsg only
        // runs while the activity exists.
        EventBus.getDefault().register(this);
    }

    public final void loadCart() {
        // Sends an empty JSON body and forwards the raw response as code 2. On failure nothing is
        // posted, so the previously shown cart stays.
        ApiClient.request(this.context, "https://mall.example/api/app/CartItem/getList", new JSONObject(), false, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject rawResolve) {
                Message m = new Message();
                m.what = 2;
                m.obj = rawResolve;
                handler.sendMessage(m);
            }

            @Override
            public void onFailure(int errorResponse) {
            }
        });
    }

    public final void loadGuessLike() {
        // Same pattern as loadCart, but the recommendation response is forwarded as code 1.
        ApiClient.request(this.context, "https://mall.example/api/app/CartItem/getGuessLike", new JSONObject(), false, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject rawResolve) {
                Message m = new Message();
                m.what = 1;
                m.obj = rawResolve;
                handler.sendMessage(m);
            }

            @Override
            public void onFailure(int errorResponse) {
            }
        });
    }

    /**
     * 计算数量和总金额
     */
    public void refreshTotal() {
        // ids, selectedProducts and the count are rebuilt from scratch on every call, so they
        // always match the current check flags.
        totalCount = 0;
        ids.clear();
        selectedProducts.clear();
        tv_price.setText("0.00");
        double totalPrice = 0;
        // Store i is read through the store adapter's child adapter i, whose checked list is
        // indexed like that store's items.
        for (int i = 0; i < stores.size(); i++) {
            //遍历商家中的商品
            for (int j = 0; j < stores.get(i).items.size(); j++) {
                //只统计选中的商品
                if (storeAdapter.getChildAdapter(i).checked.get(j)) {
                    // Price and quantity are stored as text and parsed here, so a non-numeric
                    // value throws NumberFormatException. Example: "12.50" × "2" plus "3.00" × "1"
                    // gives 28.0, a count of 2, the price text "28.00" and the label with (2).
                    double priceMoney = Double.parseDouble(stores.get(i).items.get(j).price);
                    double amount = Double.parseDouble(stores.get(i).items.get(j).quantity);
                    totalPrice += priceMoney * amount;
                    totalCount++;
                    ids.add(stores.get(i).items.get(j).cartId);
                    selectedProducts.add(stores.get(i).items.get(j));
                }
            }
        }
        // A zero total keeps the "0.00" set at the top.
        if (totalPrice != 0) {
            tv_price.setText(String.format("%.2f", totalPrice));
        }
        // The button shows the count only when it is above zero, with the delete or checkout
        // wording chosen by editMode.
        if (totalCount != 0) {
            if (editMode) {
                btn_end.setText(StringUtils.createBuilder("删除(").append(totalCount).append(")").toString());
            } else {
                btn_end.setText(StringUtils.createBuilder("去结算(").append(totalCount).append(")").toString());
            }
        } else {
            if (editMode) {
                btn_end.setText("删除");
            } else {
                btn_end.setText("去结算");
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_manager, R.id.btn_end, R.id.checkbox_all, R.id.tv_clear, R.id.tv_goHome})
    public void handleClick(View view) {
        // Shared loop index, reused by the btn_end, checkbox_all and tv_clear cases.
        int i = 0;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_manager:
                // The labels are set for the mode being entered, and editMode is flipped only
                // afterwards. Edit mode hides the total and freight views.
                if (editMode == false) {
                    tv_manager.setText("完成");
                    ll_heji.setVisibility(View.GONE);
                    tv_yunfei.setVisibility(View.GONE);
                    if (totalCount != 0) {
                        btn_end.setText(StringUtils.createBuilder("删除(").append(totalCount).append(")").toString());
                    } else {
                        btn_end.setText("删除");
                    }
                } else {
                    ll_heji.setVisibility(View.VISIBLE);
                    tv_yunfei.setVisibility(View.VISIBLE);
                    if (totalCount != 0) {
                        btn_end.setText(StringUtils.createBuilder("去结算(").append(totalCount).append(")").toString());
                    } else {
                        btn_end.setText("去结算");
                    }
                    tv_manager.setText("管理");
                }
                editMode = !editMode;
                return;
            case R.id.btn_end:
                // With nothing selected, a prompt is shown and nothing is sent.
                if (totalCount == 0) {
                    AppUtils.runOnUiThread("请勾选宝贝！");
                    return;
                } else if (editMode) {
                    // When select-all is checked in edit mode, the whole cart is cleared through
                    // the clear endpoint, and the response is handled as code 3.
                    if (checkbox_all.isChecked()) {
                        ApiClient.request(this.context, "https://mall.example/api/app/CartItem/clear", new JSONObject(), false, new ResultCallback() {
                            @Override
                            public void onSuccess(JSONObject rawResolve) {
                                Message m = new Message();
                                m.what = 3;
                                m.obj = rawResolve;
                                handler.sendMessage(m);
                            }

                            @Override
                            public void onFailure(int errorResponse) {
                            }
                        });
                        return;
                    }
                    // Builds "id1,id2," from the ids collected by refreshTotal. Code 222 then
                    // reloads the cart.
                    StringBuffer sb = new StringBuffer();
                    if (ids.size() > 0) {
                        for (String x : ids) {
                            sb.append(x + ",");
                        }
                        deleteCartItems(sb.toString(), 222);
                        return;
                    }
                } else {
                    // Checkout path. Each selected line becomes {productId, amount, skuId}. The
                    // array's JSON text and the comma-joined ids are appended to the confirm-order
                    // page URL, which is opened in CommonHtmlActivity under extraUrl. Example: two
                    // selected lines give jsstr=[{...},{...}]&idlist=a,b,
                    JSONArray data = new JSONArray();
                    while (i < selectedProducts.size()) {
                        JSONObject jsobj = new JSONObject();
                        jsobj.put("productId", selectedProducts.get(i).productId);
                        jsobj.put("amount", selectedProducts.get(i).quantity);
                        jsobj.put("skuId", selectedProducts.get(i).skuId);
                        data.add(jsobj);
                        i++;
                    }
                    StringBuffer sb = new StringBuffer();
                    for (String x : ids) {
                        sb.append(x + ",");
                    }
                    Intent intent = new Intent(context, CommonHtmlActivity.class);
                    StringBuilder sb2 = StringUtils.createBuilder("https://mall.example/app/#/Confirmorder?jsstr=");
                    sb2.append(data.toJSONString());
                    sb2.append("&idlist=");
                    sb2.append(sb.toString());
                    intent.putExtra("extraUrl", sb2.toString());
                    ActivityUtils.startActivity(intent);
                    return;
                }
                break;
            case R.id.checkbox_all:
                boolean allChecked2 = checkbox_all.isChecked();
                this.allChecked = allChecked2;
                // The loop also stops at the adapter's store-flag count, and it does not run at
                // all when no adapter has been built yet. It sets every store flag and every child
                // line flag to the checkbox state.
                for (int i2 = 0; this.storeAdapter != null && i2 < this.stores.size() && i2 < this.storeAdapter.checkedStates.size(); i2++) {
                    this.storeAdapter.checkedStates.set(i2, Boolean.valueOf(allChecked2));
                    for (int j = 0; j < this.storeAdapter.getChildAdapter(i2).checked.size(); j++) {
                        this.storeAdapter.getChildAdapter(i2).checked.set(j, Boolean.valueOf(allChecked2));
                    }
                }
                // totalCount is set provisionally here, but refreshTotal below recomputes it from
                // the flags just written, so its value wins.
                if (!allChecked2) {
                    this.totalCount = 0;
                    this.btn_end.setText("去结算");
                } else {
                    while (i < this.stores.size()) {
                        this.totalCount += this.stores.get(i).items.size();
                        this.btn_end.setText(StringUtils.createBuilder("去结算(").append(this.totalCount).append(")").toString());
                        i++;
                    }
                }
                // Recomputes the price, ids and selectedProducts from the flags just written, then
                // redraws the list so the checkboxes match.
                refreshTotal();
                if (this.storeAdapter != null) {
                    this.storeAdapter.notifyDataSetChanged();
                }
                return;
            case R.id.tv_clear:
                // Joins every invalid line's cart id as "id1,id2,". The delete response is handled
                // as code 111.
                StringBuffer sb2 = new StringBuffer();
                while (i < this.uselessProducts.size()) {
                    sb2.append(this.uselessProducts.get(i).cartId + ",");
                    i++;
                }
                deleteCartItems(sb2.toString(), 111);
                return;
            case R.id.tv_goHome:
                // Posts goHome and closeHtmlActivity flags in a JsonHolder on the default
                // EventBus, then closes this screen.
                JSONObject json = StringUtils.pairJson("goHome", "1", "closeHtmlActivity", "1");
                EventBus.getDefault().post(new JsonHolder(json));
                finish();
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(JsonHolder holder) {
        // Only holders carrying a refreshCart value trigger a reload. The goHome holder this
        // activity posts itself has no such key and is ignored.
        if (holder.json.getString("refreshCart") != null) {
            loadCart();
            loadGuessLike();
        }
    }
}
