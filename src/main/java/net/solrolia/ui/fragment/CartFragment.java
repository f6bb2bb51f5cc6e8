/*
 * Shows the shopping cart and a list of recommendations, and lets the user check out, delete or
 * clear cart entries. loadCartList, loadGuessLike and deleteItems send requests through
 * ApiClient.post, and their success callbacks pass the response or a flag code to the main-looper
 * handler. The handler's switch parses the data into storeGroups, invalidItems and guessLikeList,
 * then sets adapters and view visibility. handleClick changes the adapter check states and
 * manageMode, and refreshTotal turns those check states back into selectedCount, selectedIds,
 * selectedItems and the bottom labels. EventBus is registered in onViewCreated and unregistered in
 * onDestroy, and a refreshCart event reloads both lists.
 */
package net.solrolia.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.andview.refreshview.XScrollView;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.base.FontScaleFragment;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import app.model.CartProduct;
import app.model.GoodsItem;
import app.model.JsonHolder;
import app.model.ListWrapper;
import app.adapter.CartGuessAdapter;
import app.adapter.CartStoreAdapter;
import app.adapter.UselessProductAdapter;
import app.popup.FooterView;
import app.refresh.RefreshHeaderView;

import com.blankj.utilcode.util.ActivityUtils;

import common.util.StringUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.view.MyGridView;
import net.solrolia.ui.view.NoScrollListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Cart screen whose state is kept in public fields, so adapters and other callers can read and
 * change it directly.
 */
public class CartFragment extends FontScaleFragment {

    public static final int ZERO_INDEX = 0;
    /**
     * When true, the bottom button deletes the selected entries instead of opening checkout; only
     * the tv_manager click flips it.
     */
    public boolean manageMode;
    /**
     * Holds the value the select-all box had at its last click.
     */
    public boolean allChecked;
    public ApiService requestManager = ApiService.getInstance();
    public Context context;//上下文对象
    /**
     * refreshTotal recomputes this from the adapter check states; the select-all branch also adds
     * to it before refreshTotal runs.
     */
    public int selectedCount = 0;//选中的数量



    /**
     * 设置监听，根据标识处理相关逻辑
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // Built on the main looper, so the ApiClient callbacks can hand work here and every view
        // change happens on the UI thread. The what codes come from loadGuessLike (1),
        // loadCartList (2), the clear-all request (3) and deleteItems flags (111, 222).
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // Old recommendations are dropped and the grid is told before parsing starts,
                    // so the previous items never show next to the new ones.
                    guessLikeList.clear();//清空猜你喜欢列表数据
                    guessLikeAdapter.notifyDataSetChanged();
                    JSONObject object = (JSONObject) msg.obj;
                    JSONArray array = object.getJSONArray("data");
                    // With an empty array the list is cleared and the grid emptied, and no click
                    // listener is set.
                    if (array.size() > 0) {
                        // Each array entry becomes one GoodsItem. Prices go through String.valueOf
                        // on the BigDecimal, so a missing price field becomes the text "null"
                        // rather than an empty value.
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            GoodsItem item = new GoodsItem();
                            item.id = String.valueOf(obj.getIntValue("id"));
                            item.subTitle = obj.getString("subTitle");
                            item.originalPrice = String.valueOf(obj.getBigDecimal("originalPrice"));
                            item.membershipPrice = String.valueOf(obj.getBigDecimal("membershipPrice"));
                            item.imageUrl = obj.getString("productPic");
                            obj.getString("keywords");
                            item.claimStatus = obj.getString("claimStatus");
                            item.adoptPrice = obj.getString("adoptPrice");
                            obj.getString("unit");
                            guessLikeList.add(item);
                        }
                        guessLikeAdapter.notifyDataSetChanged();
                        // A new listener replaces the old one on every non-empty load. Position
                        // indexes guessLikeList directly, so the grid's adapter must show that
                        // list in the same order.
                        mContentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(context, CommonHtmlActivity.class);
                                StringUtils.putExtraAndStart(StringUtils.builder("https://shop.example/app/#/?id="), guessLikeList.get(position).id, intent, "extraUrl", intent);
                            }
                        });
                    }
                    break;
                }
                case 2: {
                    // Everything from the previous load is reset before parsing. refreshTotal is
                    // safe here even before any adapter exists, because storeGroups was just
                    // emptied and its loop does not run.
                    storeGroups.clear();//清空数据
                    validItems.clear();
                    invalidItems.clear();
                    checkbox_all.setChecked(false);
                    refreshTotal();
                    JSONObject object = (JSONObject) msg.obj;
                    JSONObject objData = object.getJSONObject("data");
                    JSONArray invalidList = objData.getJSONArray("invalidList");//失效列表
                    JSONArray effectiveList = objData.getJSONArray("effectiveList");//有效列表
                    // With no valid and no invalid entries, the empty hint replaces the product
                    // list and bottom bar, and the recommendations are anchored below the hint.
                    if (effectiveList.size() == 0 && invalidList.size() == 0) {
                        lv_product.setVisibility(View.GONE);
                        ll_nodata.setVisibility(View.VISIBLE);//空页面提示
                        rl_useless.setVisibility(View.GONE);
                        rl_bottom.setVisibility(View.GONE);
                        ((RelativeLayout.LayoutParams) rl_like.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.ll_nodata);
                    } else {
                        lv_product.setVisibility(View.VISIBLE);
                        ll_nodata.setVisibility(View.GONE);//空页面提示
                        rl_bottom.setVisibility(View.VISIBLE);
                        // Whenever at least one entry exists, the recommendations block is placed
                        // below the invalid-items block.
                        if (effectiveList.size() > 0) {
                            ((RelativeLayout.LayoutParams) rl_like.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.rl_useless);
                        } else if (invalidList.size() > 0) {
                            ((RelativeLayout.LayoutParams) rl_like.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.rl_useless);
                        } else {
                            ((RelativeLayout.LayoutParams) rl_like.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.lv_product);
                        }
                        // Collects the distinct storeId values in first-seen order; for entries
                        // from stores A, B, A the list becomes [A, B].
                        ArrayList list = new ArrayList();
                        if (effectiveList.size() > 0) {
                            ll_heji.setVisibility(View.VISIBLE);
                            for (int i = 0; i < effectiveList.size(); i++) {
                                JSONObject obj = effectiveList.getJSONObject(i);
                                if (!list.contains(obj.getString("storeId"))) {
                                    list.add(obj.getString("storeId"));
                                }
                            }
                            // For each store, every effective entry is parsed again but only the
                            // ones with a matching storeId are kept. The group title comes from
                            // the last matching entry's storeName; stores A, B, A give group A the
                            // first and third entries.
                            for (Object str : list) {
                                ListWrapper group = new ListWrapper();
                                group.subtitle = (String) str;
                                List<CartProduct> members = new ArrayList<>();
                                for (int i = 0; i < effectiveList.size(); i++) {
                                    JSONObject obj = effectiveList.getJSONObject(i);
                                    CartProduct member = new CartProduct();
                                    member.cartId = obj.getString("id");
                                    member.productId = obj.getString("productId");
                                    member.skuId = obj.getString("productSkuId");
                                    member.price = obj.getString("price");
                                    member.imageUrl = obj.getString("productPic");
                                    member.skuCode = obj.getString("productSkuCode");
                                    member.name = obj.getString("productSubTitle");
                                    member.quantity = obj.getString("quantity");
                                    member.skuName = obj.getString("skuName");
                                    if (((String) str).equals(obj.getString("storeId"))) {
                                        group.title = obj.getString("storeName");
                                        members.add(member);
                                    }
                                }
                                group.items = members;
                                storeGroups.add(group);
                            }
                            // A fresh adapter is made on each load, so all check boxes start
                            // unchecked to match the cleared select-all box.
                            cartAdapter = new CartStoreAdapter(storeGroups, CartFragment.this, null, "1");
                            lv_product.setAdapter(cartAdapter);
                        } else {
                            lv_product.setVisibility(View.GONE);
                        }
                        if (invalidList.size() > 0) {
                            // The label shows the invalid count, so three invalid entries read
                            // "已失效宝贝3件".
                            tv_useless.setText("已失效宝贝" + invalidList.size() + "件");
                            rl_useless.setVisibility(View.VISIBLE);
                            // Invalid entries are kept as one flat list, not grouped by store.
                            for (int i = 0; i < invalidList.size(); i++) {
                                JSONObject obj = invalidList.getJSONObject(i);
                                CartProduct member = new CartProduct();
                                member.cartId = obj.getString("id");
                                member.productId = obj.getString("productId");
                                member.skuId = obj.getString("productSkuId");
                                member.price = obj.getString("price");
                                member.imageUrl = obj.getString("productPic");
                                member.skuCode = obj.getString("productSkuCode");
                                member.name = obj.getString("productSubTitle");
                                member.quantity = obj.getString("quantity");
                                member.skuName = obj.getString("skuName");
                                invalidItems.add(member);
                            }
                            // uselessAdapter was built in onViewCreated on invalidItems, so
                            // notifying it after the list is refilled redraws the invalid block.
                            uselessAdapter.notifyDataSetChanged();
                        } else {
                            rl_useless.setVisibility(View.GONE);
                        }
                    }
                    home_scrollview.scrollTo(0, 0);
                    break;
                }
                case 3:
                    // Reached after the clear-all request succeeds. The cart adapter's groups are
                    // emptied and the screen gets the same empty layout as an empty load, then a
                    // badge update event is posted.
                    if (cartAdapter.groups != null) {
                        cartAdapter.groups.clear();//清空购物车所有数据
                    }
                    cartAdapter.notifyDataSetChanged();
                    validItems.clear();
                    invalidItems.clear();
                    AppUtils.runOnUiThread("删除成功！");
                    lv_product.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);//空页面提示
                    rl_useless.setVisibility(View.GONE);
                    rl_bottom.setVisibility(View.GONE);
                    ((RelativeLayout.LayoutParams) rl_like.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.ll_nodata);
                    updateCartBadge(CartFragment.this);
                    break;
                case 111: {
                    // Reached after the invalid entries are deleted. Only the block is hidden;
                    // invalidItems keeps its contents until the next load clears it.
                    rl_useless.setVisibility(View.GONE);//隐藏失效宝贝
                    break;
                }
                case 222: {
                    AppUtils.runOnUiThread("删除成功！");
                    // Drops the deleted cart ids from validItems. The loadCartList call that
                    // follows then rebuilds the visible groups from the server.
                    for (int i = 0; i < selectedIds.size(); i++) {
                        for (int j = 0; j < validItems.size(); j++) {
                            if (validItems.get(j).cartId.equals(selectedIds.get(i))) {
                                validItems.remove(j);
                            }
                        }
                    }
                    loadCartList();//拉取购物车数据
                    updateCartBadge(CartFragment.this);
                    break;
                }
            }
            // Every message, handled or not, ends with the scroll view back at the top.
            home_scrollview.scrollTo(0, 0);
        }
    };

    /**
     * These view fields are filled by ButterKnife.bind in onViewCreated and stay null before that.
     * No handler message can arrive earlier, because the first loads start after the bind.
     */
    @BindView(R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_useless)
    public TextView tv_useless;
    @BindView(R.id.lv_product)
    public NoScrollListView lv_product;
    @BindView(R.id.checkbox_all)
    public CheckBox checkbox_all;
    @BindView(R.id.lv_useless_product)
    public NoScrollListView lv_useless_product;
    @BindView(R.id.ll_nodata)
    public LinearLayout ll_nodata;
    @BindView(R.id.rl_useless)
    public RelativeLayout rl_useless;
    @BindView(R.id.tv_manager)
    public TextView tv_manager;//管理
    @BindView(R.id.btn_end)
    public Button btn_end;
    @BindView(R.id.home_scrollview)
    public XScrollView home_scrollview;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rl_bottom;
    @BindView(R.id.xrefreshview)
    public XRefreshView xrefreshview;
    @BindView(R.id.mContentLv)
    public MyGridView mContentLv;//猜你喜欢
    @BindView(R.id.ll_heji)
    public LinearLayout ll_heji;//合计
    @BindView(R.id.tv_yunfei)
    public TextView tv_yunfei;//运费
    @BindView(R.id.rl_like)
    public RelativeLayout rl_like;//为你推荐

    /**
     * selectedIds and selectedItems are rebuilt by refreshTotal in group-then-child order, and the
     * checkout and delete branches of handleClick read them.
     */
    public List<String> selectedIds = new ArrayList<>();//选中产品的id
    public List<ListWrapper> storeGroups = new ArrayList<>();//店铺产品列表
    public List<CartProduct> validItems = new ArrayList<>();//有效商品列表
    public List<CartProduct> invalidItems = new ArrayList<>();//失效商品列表
    public List<CartProduct> selectedItems = new ArrayList<>();//选中产品的列表数据
    public List<GoodsItem> guessLikeList = new ArrayList<>();//猜你喜欢

    public UselessProductAdapter uselessAdapter;//失效适配器
    public CartGuessAdapter guessLikeAdapter;//猜你喜欢适配器
    /**
     * Stays null until a cart load returns at least one valid entry.
     */
    public CartStoreAdapter cartAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Activity is stored as context, and the ApiClient calls, adapters and the refresh
        // header and footer all use it.
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        context = getActivity();
        SolroliaApplication solroliaApplication = SolroliaApplication.instance;
        return view;
    }

    /**
     * Pairs with the guarded register call in onViewCreated, so the fragment stops receiving
     * refreshCart events once destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every following line uses the bound views.
        ButterKnife.bind(this, view);//绑定fragment
         /*  刷新控制  */
        // 设置是否可以下拉刷新
        xrefreshview.setPullRefreshEnable(true);
        // The finished header stays pinned for 1000 ms, and it scrolls back over 300 ms further
        // down.
        xrefreshview.setPinnedTime(1000);
        xrefreshview.setAutoLoadMore(false);
        xrefreshview.setPullLoadEnable(false);
        xrefreshview.setMoveForHorizontal(true);
        //设置是否可以静默加载更多
        boolean silenceLoadMore = true;
        xrefreshview.setSilenceLoadMore(silenceLoadMore);
        //自定义Footerview的操作
        FooterView footerView = new FooterView(context);
        xrefreshview.setCustomFooterView(footerView);
        xrefreshview.setScrollBackDuration(300);
        //设置header
        RefreshHeaderView headerView = new RefreshHeaderView(context);
        xrefreshview.setCustomHeaderView(headerView);
        // The recommendations adapter is attached before loadGuessLike runs, so message 1 always
        // has an adapter to notify.
        guessLikeAdapter = new CartGuessAdapter(guessLikeList, context);//添加猜你喜欢适配器
        mContentLv.setAdapter(guessLikeAdapter);
        loadCartList();//拉取购物车数据
        loadGuessLike();//拉取推荐数据
        // This is assigned after loadCartList starts but is still ready in time. Its result
        // reaches the handler through sendMessage, which queues handleMessage to run on the main
        // looper only after onViewCreated returns.
        uselessAdapter = new UselessProductAdapter(invalidItems, context);//添加失效适配器
        lv_useless_product.setAdapter(uselessAdapter);
        xrefreshview.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isRefresh) {
                // Waits one second, then starts both reloads and stops the refresh animation right
                // away, without waiting for the responses to arrive.
                new Handler().postDelayed(() -> {
                    loadGuessLike();//拉取推荐
                    loadCartList();//拉取购物车数据
                    xrefreshview.stopRefresh();
                }, 1000);
            }
        });
        // onViewCreated can run again when the view is recreated, and EventBus rejects registering
        // the same subscriber twice, hence the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * 获取推荐数据
     */
    public final void loadGuessLike() {
        // Sends an empty JSON body. A failure is ignored, so the grid keeps whatever it showed
        // before.
        JSONObject object = new JSONObject();
        ApiClient.post(context, "https://shop.example/api/app/CartItem/getGuessLike", object, false, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = response;
                handler.sendMessage(msg);

            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    /**
     * 拉取购物车数据
     */
    public final void loadCartList() {
        // Sends an empty JSON body, and the response is parsed by handler case 2. A failure is
        // ignored, so the visible cart and its check states stay as they were.
        JSONObject object = new JSONObject();
        ApiClient.post(context, "https://shop.example/api/app/CartItem/getList", object, false, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = response;
                handler.sendMessage(msg);

            }

            @Override
            public void onFailure(int code) {

            }
        });
    }


    /**
     * One handler serves five views: select-all, the bottom button, clear invalid, go home and the
     * manage toggle.
     */
    @SuppressLint("SetTextI18n")
    @OnClick({R.id.btn_end, R.id.tv_clear, R.id.checkbox_all, R.id.tv_goHome, R.id.tv_manager})
    public void handleClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.checkbox_all:
                allChecked = checkbox_all.isChecked();
                // cartAdapter exists only after a load with at least one valid item; before that
                // the box does nothing.
                if (cartAdapter == null) {
                    break;
                }
                // Group and child check states are all set to the box's value before totals are
                // recomputed.
                for (int i = 0; i < cartAdapter.gCheckedStates.size(); i++) {
                    cartAdapter.gCheckedStates.set(i, allChecked);
                    for (int j = 0; j < cartAdapter.getChildAdapter(i).cCheckedStates.size(); j++) {
                        cartAdapter.getChildAdapter(i).cCheckedStates.set(j, allChecked);
                    }
                }
                // Checking the box adds each group's size to selectedCount, and refreshTotal then
                // recounts from the check states and sets the final label. Two stores holding 3
                // and 1 entries give a count of 4 and the label "去结算(4)", or "删除(4)" in manage
                // mode.
                if (!allChecked) {
                    selectedCount = 0;
                    btn_end.setText("去结算");
                } else {
                    for (int i = 0; i < storeGroups.size(); i++) {
                        selectedCount += storeGroups.get(i).items.size();
                        btn_end.setText("去结算(" + selectedCount + ")");
                    }
                }
                refreshTotal();
                cartAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_end:
                // With nothing selected the button only shows a toast, in both checkout and delete
                // mode.
                if (selectedCount == 0) {
                    AppUtils.runOnUiThread("请勾选宝贝！");
                    return;
                }
                if (manageMode) {
                    // In delete mode with select-all checked, the whole cart is cleared in one
                    // request (message 3). Otherwise the selected cart ids are joined with a
                    // trailing comma, so ids 12 and 15 become "12,15,", and sent through
                    // deleteItems with flag 222.
                    if (checkbox_all.isChecked()) {
                        ApiClient.post(context, "https://shop.example/api/app/CartItem/clear", new JSONObject(), false, new ResultCallback() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                Message msg = new Message();
                                msg.what = 3;
                                msg.obj = response;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onFailure(int code) {

                            }
                        });
                    } else {
                        StringBuffer stringBuffer = new StringBuffer();
                        if (selectedIds.size() > 0) {
                            for (String itemId : selectedIds) {
                                stringBuffer.append(itemId + ",");
                            }
                            deleteItems(stringBuffer.toString(), 222);
                        }
                    }
                } else {
                    // Checkout builds one JSON object per selected entry with productId, amount
                    // (the quantity string) and skuId. It passes that array and the comma-joined
                    // cart ids as query parameters of the order page opened in CommonHtmlActivity.
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        JSONObject object = new JSONObject();
                        object.put("productId", selectedItems.get(i).productId);
                        object.put("amount", selectedItems.get(i).quantity);
                        object.put("skuId", selectedItems.get(i).skuId);
                        array.add(object);
                    }
                    StringBuffer stringBuffer = new StringBuffer();
                    for (String itemId : selectedIds) {
                        stringBuffer.append(itemId + ",");
                    }
                    intent = new Intent(context, CommonHtmlActivity.class);
                    ActivityUtils.startActivity(intent.putExtra("extraUrl", "https://shop.example/app/#/Confirmorder?jsstr=" + array.toJSONString() + "&idlist=" + stringBuffer.toString()));
                }
                break;
            // Labels are chosen from the old manageMode value, and the flip happens only at the
            // end. Manage mode hides the total and the shipping text and relabels the button to
            // delete, keeping the current count.
            case R.id.tv_manager:
                if (!manageMode) {
                    tv_manager.setText("完成");
                    ll_heji.setVisibility(View.GONE);
                    tv_yunfei.setVisibility(View.GONE);
                    if (selectedCount != 0) {
                        btn_end.setText("删除(" + selectedCount + ")");
                    } else {
                        btn_end.setText("删除");
                    }
                } else {
                    ll_heji.setVisibility(View.VISIBLE);
                    tv_yunfei.setVisibility(View.VISIBLE);
                    if (selectedCount != 0) {
                        btn_end.setText("去结算(" + selectedCount + ")");
                    } else {
                        btn_end.setText("去结算");
                    }
                    tv_manager.setText("管理");
                }
                manageMode = !manageMode;
                break;
            // Sends every invalid entry's cart id, comma-joined with a trailing comma, and flag
            // 111 tells the handler to hide the invalid block on success.
            case R.id.tv_clear: {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < invalidItems.size(); i++) {
                    stringBuffer.append(invalidItems.get(i).cartId + ",");
                }
                deleteItems(stringBuffer.toString(), 111);
                break;
            }
            case R.id.tv_goHome:
                // Posts a goHome event through EventBus for another subscriber to act on; this
                // fragment's own subscriber only looks for refreshCart.
                JSONObject obj = new JSONObject();
                obj.put("goHome", "1");
                StringUtils.postEvent(obj, EventBus.getDefault());
                break;
        }
    }

    /**
     * Rebuilds the selection from scratch using the adapter's child check states. Group i of
     * storeGroups is paired with getChildAdapter(i), so whenever storeGroups is non-empty
     * cartAdapter must exist and have the same group order.
     */
    @SuppressLint("SetTextI18n")
    public void refreshTotal() {
        selectedCount = 0;
        selectedIds.clear();
        selectedItems.clear();
        tv_price.setText("0.00");
        double sumprice = 0;
        for (int i = 0; i < storeGroups.size(); i++) {
            for (int j = 0; j < storeGroups.get(i).items.size(); j++) {
                if (cartAdapter.getChildAdapter(i).cCheckedStates.get(j)) {
                    // Adds price times quantity, both parsed from strings, for each checked entry.
                    // "19.90" × "2" plus "5.00" × "1" gives 44.80. A null string makes parseDouble
                    // throw NullPointerException, and non-numeric text throws
                    // NumberFormatException.
                    double smprice = Double.parseDouble(storeGroups.get(i).items.get(j).price);
                    sumprice += smprice * Double.parseDouble(storeGroups.get(i).items.get(j).quantity);
                    selectedCount++;
                    selectedIds.add(storeGroups.get(i).items.get(j).cartId);
                    selectedItems.add(storeGroups.get(i).items.get(j));
                }
            }
        }
        // A zero sum leaves the "0.00" set above rather than formatting it.
        if (sumprice != 0) {
            tv_price.setText(String.format("%.2f", sumprice));
        }
        // The label depends on both the count and the mode: "删除(n)" or "去结算(n)" when entries are
        // checked, and plain "删除" or "去结算" otherwise.
        if (selectedCount != 0) {
            if (manageMode) {
                btn_end.setText("删除(" + selectedCount + ")");
            } else {
                btn_end.setText("去结算(" + selectedCount + ")");
            }
        } else {
            if (manageMode) {
                btn_end.setText("删除");
            } else {
                btn_end.setText("去结算");
            }
        }
    }

    /**
     * Posts the comma-joined ids to the delete endpoint. On success it sends the handler only the
     * flag, which chooses the follow-up: 111 hides the invalid block and 222 trims validItems and
     * reloads. A failure is ignored.
     */
    public final void deleteItems(String ids, int flag) {
        JSONObject object = new JSONObject();
        object.put("ids", ids);
        ApiClient.post(context, "https://shop.example/api/app/CartItem/deleteForApp", object, false, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                handler.sendEmptyMessage(flag);
            }

            @Override
            public void onFailure(int code) {

            }

        });
    }

    /**
     * Each time the fragment is shown again after being hidden, both the cart and the
     * recommendations are fetched again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//fragment 可见时 调用
            loadCartList();
            loadGuessLike();
        }
    }

    /**
     * 接收到消息  进行UI操作
     *
     * @param msg 接受到的消息
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(JsonHolder msg) {
        JSONObject object = msg.json;//获取需要的json对象
        String refreshCart = object.getString("refreshCart");//获取标识
        // Any event whose JSON has a refreshCart key, whatever its value, reloads both lists;
        // events without the key give null and are ignored.
        if (refreshCart != null) {
            loadCartList();
            loadGuessLike();
        }
    }

    /**
     * Posts an updateBadge event through EventBus; the fragment argument is not read.
     */
    public static void updateCartBadge(CartFragment cartFragment) {
        JSONObject obj = new JSONObject();
        obj.put("updateBadge", "1");
        StringUtils.postEvent(obj, EventBus.getDefault());
    }
}
