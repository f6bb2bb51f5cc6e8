/*
 * Builds the account screen: a profile header, counters for gift cards, coupons and balance, a
 * grid of service entries, and several rows of order-status shortcuts, each carrying a count
 * badge. Nearly every click opens either a native activity or CommonHtmlActivity with a fixed page
 * address in the "extraUrl" extra. onViewCreated binds the views, fills the grid and attaches the
 * badges; onResume then fires the data requests and starts the cart countdown. All UI updates from
 * data go through messageHandler on the main looper, where a message code picks which block of the
 * screen to refresh. Fields on the shared SolroliaApplication instance are both read and written
 * here, so other screens see the profile values stored in case 0.
 */
package net.solrolia.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.base.FontScaleFragment;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import app.model.CategoryInfo;
import app.adapter.GridIconAdapter;
import app.ui.bag.CartStore;
import app.listener.MineAgentCallback;
import app.listener.MineCountCallback;
import app.listener.MineFacilitatorCallback;
import app.listener.MineInitCallback;
import app.listener.MineMenuItemClickListener;
import app.listener.MineOrderCallback;
import app.listener.MineProfileCallback;
import app.listener.MineStatsCallback;
import app.listener.MineStatusCallback;
import app.listener.MineWalletCallback;
import m.a.f.timer.CountdownTimer;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.PromotionRecordActivity;
import net.solrolia.ui.activity.bag.BagListActivity;
import net.solrolia.ui.activity.giftcard.GiftcardsHomeActivity;
import net.solrolia.ui.activity.myservice.BecomeFacilitatorActivity;
import net.solrolia.ui.activity.myservice.MyWalletActivity;
import net.solrolia.ui.activity.mysettings.AppSettingsActivity;
import net.solrolia.ui.activity.mysettings.PersonalSettingActivity;
import net.solrolia.ui.activity.qrcodpay.PersonalQrcodeActivity;
import net.solrolia.ui.activity.qrcodpay.QrcodeScanActivity;
import net.solrolia.ui.view.MyGridView;

import org.greenrobot.eventbus.ThreadMode;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.BarUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.lxj.xpopup.core.PopupInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import q.rorbin.badgeview.QBadgeView;

public class MineFragment extends FontScaleFragment {

    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_username)
    public TextView tv_username;
    @BindView(R.id.gridview_service)
    public MyGridView gridview_service;

    @BindView(R.id.tv_acounts_qd)
    public TextView tv_acounts_qd;
    @BindView(R.id.tv_acounts_shopping)
    public TextView tv_acounts_shopping;
    @BindView(R.id.tv_acounts_balance)
    public TextView tv_acounts_balance;

    @BindView(R.id.ll_daifukuan)
    public LinearLayout ll_daifukuan;
    @BindView(R.id.ll_daifahuo)
    public LinearLayout ll_daifahuo;
    @BindView(R.id.ll_yifahuo)
    public LinearLayout ll_yifahuo;
    @BindView(R.id.ll_daipingjia)
    public LinearLayout ll_daipingjia;
    @BindView(R.id.tv_btn)
    public TextView tv_btn;
    @BindView(R.id.iv_type)
    public ImageView iv_type;

    @BindView(R.id.iv_logos)
    public ImageView iv_logos;

    @BindView(R.id.rl_head)
    public RelativeLayout rl_head;

    @BindView(R.id.ll_rl_daifukuan)
    public LinearLayout ll_rl_daifukuan;
    @BindView(R.id.ll_rl_daifahuo_active)
    public LinearLayout ll_rl_daifahuo_active;
    @BindView(R.id.ll_rl_yifahuo_active)
    public LinearLayout ll_rl_yifahuo_active;
    @BindView(R.id.ll_rl_yangzhi_pay)
    public LinearLayout ll_rl_yangzhi_pay;
    @BindView(R.id.ll_ul_daizhifu)
    public LinearLayout ll_ul_daizhifu;
    @BindView(R.id.ll_ul_daiquhuo)
    public LinearLayout ll_ul_daiquhuo;
    @BindView(R.id.ll_rl_daifukuan_giftcard)
    public LinearLayout ll_rl_daifukuan_giftcard;
    @BindView(R.id.ll_rl_daifahuo_giftcard)
    public LinearLayout ll_rl_daifahuo_giftcard;
    @BindView(R.id.ll_rl_yifahuo_giftcard)
    public LinearLayout ll_rl_yifahuo_giftcard;
    @BindView(R.id.ll_rl_daitihuo_giftcard)
    public LinearLayout ll_rl_daitihuo_giftcard;

    @BindView(R.id.ll_rl_daijiasu)
    public LinearLayout ll_rl_daijiasu;
    @BindView(R.id.ll_rl_daitihuo)
    public LinearLayout ll_rl_daitihuo;
    @BindView(R.id.ll_rl_daipingjia)
    public LinearLayout ll_rl_daipingjia;

    @BindView(R.id.tv_vip)
    public TextView tv_vip;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    @BindView(R.id.textTime)
    public TextView textTime;
    @BindView(R.id.viewTime)
    public View viewTime;
    /**
     * Every badge below is created in onViewCreated and attached to one row view, so each badge
     * stays null until the view exists.
     */
    public QBadgeView payBadge;//待付款
    public QBadgeView shipBadge;//待发货提醒
    public QBadgeView receivedBadge;//已发货提醒
    public QBadgeView reviewBadge;//待评论
    public QBadgeView claimPayBadge;//待付款
    public QBadgeView speedUpBadge;//待加速
    public QBadgeView pickupBadge;//待提货
    public QBadgeView evaluatedRemindBadge;//待评价
    public QBadgeView waitConfirmBadge;//待发货
    public QBadgeView alreadyConfirmRemindBadge;//已发货
    public QBadgeView yangzhiBadge;//养殖待支付
    public QBadgeView shopPayBadge;//商家待付款
    public QBadgeView shopPickupBadge;//商家待拿货
    public QBadgeView giftcardPayBadge;//购卡待付款
    public QBadgeView giftcardRemindBadge;//购卡待发货
    public QBadgeView giftcardalreadyConfirmRemindBadge;//购卡已发货
    public QBadgeView giftcardTihuoBadge;//购卡待提货
    /**
     * Set to the host activity in onCreateView and used as the Context for every intent, request
     * and badge.
     */
    public Context context;
    /**
     * The shared application object; it is the source of userId, vip and agentLevel and receives
     * the parsed profile in handler case 0.
     */
    public SolroliaApplication app;
    /**
     * Grid entries built in a fixed order in onViewCreated; handler case 4 reaches one of them by
     * index.
     */
    public List<CategoryInfo> menuItems;
    /**
     * Adapter over menuItems; handler cases 3 and 4 call notifyDataSetChanged on it so badge text
     * changes are redrawn.
     */
    public GridIconAdapter serviceAdapter;
    public String couponCount = "";
    public String extractCount = "";
    @BindView(R.id.mine_scrollView)
    public ScrollView mine_scrollView;
    public boolean isFlagged = false;
    public String giftCardCount = "";
    public String orderCountText = "";
    /**
     * Raw counts kept from handler case 1 for the four order rows (pay, ship, shipped, review), in
     * that order.
     */
    public String orderStatus0 = "";
    public String orderStatus1 = "";
    public String orderStatus2 = "";
    public String orderStatus3 = "";
    /**
     * Raw counts kept from handler case 2; despite the name they drive the four badges on the
     * ll_rl_ claim row.
     */
    public String storeOrderStatus0 = "";
    public String storeOrderStatus1 = "";
    public String storeOrderStatus2 = "";
    public String storeOrderStatus3 = "";
    /**
     * Raw counts kept from handler case 5 for the ll_rl_..._active row.
     */
    public String toBeDelivered = "";
    public String delivered = "";
    public String noPay = "";
    /**
     * Decides whether the QR screen is opened with isShop=true. It stays false until handler case
     * 0 has parsed the user info.
     */
    public boolean isMerchant = false;


    /**
     * One handler for every clickable view listed in the annotation. Each case either starts a
     * native activity or opens CommonHtmlActivity with a page address; a view id that matches no
     * case does nothing.
     */
    @OnClick({R.id.iv_head, R.id.tv_username, R.id.iv_erweima, R.id.iv_settings,
            R.id.ll_qd, R.id.ll_shopping,
            R.id.ll_rl_daifahuo_active, R.id.ll_rl_yifahuo_active,
            R.id.ll_rl_daipingjia, R.id.ll_rl_yangzhi_pay, R.id.ll_rl_yangzhi_operate,
            R.id.ll_ul_daizhifu, R.id.ll_ul_daiquhuo, R.id.ll_ul_yiquhuo, R.id.ll_all, R.id.ll_look_all, R.id.ll_daifukuan,
            R.id.ll_daifahuo, R.id.ll_yifahuo, R.id.ll_daipingjia,
            R.id.ll_rl_daitihuo, R.id.ll_rl_daijiasu, R.id.tv_btn, R.id.ll_rl_daifukuan,
            R.id.ll_rl_daifukuan_giftcard, R.id.ll_rl_daifahuo_giftcard,
            R.id.ll_rl_yifahuo_giftcard, R.id.ll_rl_daitihuo_giftcard,
            R.id.ll_ul_all, R.id.ll_rl_yiwanchen_yangzhi, R.id.ll_balance, R.id.ll_all_active, R.id.ll_all_yangzhi,
            R.id.ll_rl_yiwanchen_active, R.id.ll_all_giftcard,
            R.id.ll_rl_yiwanchen_giftcard, R.id.iv_saoma, R.id.iv_logos, R.id.ll_tuihuan, R.id.ll_ul_tuikuan,
            R.id.iv_cart})
    public void onClickView(View view) {
        Intent intent;
        // Inside a section, the page's "type" or "status" query value is what picks the list
        // filter. For example, the four order rows map to orderList type 1 to 4 and their "look
        // all" entry has no type.
        switch (view.getId()) {
            case R.id.ll_all_giftcard://购卡全部
                // Gift card rows use giftcardlist type 0 to 4 for the individual states and type 5
                // for the "all" entry.
                startActivity(new Intent(context, CommonHtmlActivity.class).putExtra("extraUrl", "https://shop.example/app/#/giftcardlist?type=5"));
                break;

            case R.id.ll_ul_tuikuan://商家退款
                startActivity(new Intent(context, CommonHtmlActivity.class).putExtra("extraUrl", "https://shop.example/app/#/store/refundment"));
                break;

            case R.id.ll_tuihuan:
                intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/refundList");
                ActivityUtils.startActivity(intent);
                break;

            case R.id.iv_saoma://扫码
                // The camera permission is asked for at each tap. The scanner starts only from
                // onGranted, so a denial never opens it.
                String[] permission2 = {Manifest.permission.CAMERA};
                PermissionUtils permissionRequest2 = PermissionUtils.permission(permission2);
                PermissionUtils.SimpleCallback callback2 = new PermissionUtils.SimpleCallback() {


                    @Override
                    public void onGranted() {
                        ActivityUtils.startActivity(new Intent(context, QrcodeScanActivity.class));
                    }


                    @Override
                    public void onDenied() {
                        // On denial, the prompt text is handed to AppUtils.runOnUiThread.
                        AppUtils.runOnUiThread("请打开相机权限！");
                    }

                };
                // The callback has to be attached before request(); otherwise the grant or deny
                // result has no handler.
                permissionRequest2.callback(callback2);
                permissionRequest2.request();
                break;

            case R.id.ll_balance://余额明细
                ActivityUtils.startActivity(new Intent(context, MyWalletActivity.class));
                break;

            case R.id.ll_ul_daiquhuo:
                // Store order pages share one address and differ only by status: 0 for all, 1 for
                // awaiting payment, 2 for awaiting pickup, 3 for picked up.
                startActivity(new Intent(context, CommonHtmlActivity.class).putExtra("extraUrl", "https://shop.example/app/#/store/orderManage?status=2"));
                break;

            case R.id.ll_ul_all:
                startActivity(new Intent(context, CommonHtmlActivity.class).putExtra("extraUrl", "https://shop.example/app/#/store/orderManage?status=0"));
                break;

            case R.id.ll_ul_daizhifu:
                startActivity(new Intent(context, CommonHtmlActivity.class).putExtra("extraUrl", "https://shop.example/app/#/store/orderManage?status=1"));
                break;

            case R.id.ll_ul_yiquhuo:
                startActivity(new Intent(context, CommonHtmlActivity.class).putExtra("extraUrl", "https://shop.example/app/#/store/orderManage?status=3"));
                break;

            case R.id.iv_logos://服务社 推广 板块
                ActivityUtils.startActivity(new Intent(context, PromotionRecordActivity.class));
                break;

            case R.id.iv_head:
            case R.id.tv_username:
                ActivityUtils.startActivity(new Intent(context, PersonalSettingActivity.class));
                break;

            case R.id.iv_settings:
                ActivityUtils.startActivity(new Intent(context, AppSettingsActivity.class));
                break;

            case R.id.ll_all_active:
                intent = new Intent(context, CommonHtmlActivity.class);
                // Rows on the "active" section use activeorderList type 0 for all, then types 1 to
                // 3 for their three states.
                intent.putExtra("extraUrl", "https://shop.example/app/#/activeorderList?type=0");
                ActivityUtils.startActivity(intent);
                break;


            case R.id.ll_rl_daifahuo_active:
                intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/activeorderList?type=1");
                ActivityUtils.startActivity(intent);
                break;

            case R.id.ll_rl_yifahuo_active:
                intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/activeorderList?type=2");
                ActivityUtils.startActivity(intent);
                break;

            case R.id.ll_rl_yiwanchen_active:
                intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/activeorderList?type=3");
                ActivityUtils.startActivity(intent);
                break;

            case R.id.ll_shopping:
                intent = new Intent(context, MyWalletActivity.class);
                // The choiceFragment extra asks MyWalletActivity to open on its coupon page rather
                // than its default one.
                intent.putExtra("choiceFragment", "couponFragment");
                ActivityUtils.startActivity(intent);
                break;

            case R.id.ll_qd:
                ActivityUtils.startActivity(new Intent(context, GiftcardsHomeActivity.class));
                break;

            case R.id.ll_look_all:
                intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/orderList");
                ActivityUtils.startActivity(intent);
                break;

            case R.id.ll_all:
                intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/ClaimList");
                ActivityUtils.startActivity(intent);
                break;


            case R.id.ll_daifukuan:
                intent = new Intent(context, CommonHtmlActivity.class);
                // Order rows use orderList type 1 to 4, matching the ll_daifukuan to ll_daipingjia
                // badges.
                intent.putExtra("extraUrl", "https://shop.example/app/#/orderList?type=1");
                ActivityUtils.startActivity(intent);
                break;


            case R.id.ll_daifahuo:
                intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/orderList?type=2");
                ActivityUtils.startActivity(intent);
                break;

            case R.id.ll_yifahuo:
                intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/orderList?type=3");
                ActivityUtils.startActivity(intent);
                break;

            case R.id.ll_daipingjia:
                intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/orderList?type=4");
                ActivityUtils.startActivity(intent);
                break;
            case R.id.ll_rl_daifukuan:
                intent = new Intent(context, CommonHtmlActivity.class);
                // Claim rows use ClaimList type 1 to 4; the ll_all entry opens ClaimList with no
                // type.
                intent.putExtra("extraUrl", "https://shop.example/app/#/ClaimList?type=1");
                ActivityUtils.startActivity(intent);
                break;

            case R.id.ll_rl_daijiasu:
                intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/ClaimList?type=2");
                ActivityUtils.startActivity(intent);
                break;

            case R.id.ll_rl_daitihuo:
                intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/ClaimList?type=3");
                ActivityUtils.startActivity(intent);
                break;

            case R.id.ll_rl_daipingjia:
                intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/ClaimList?type=4");
                ActivityUtils.startActivity(intent);
                break;

            case R.id.ll_all_yangzhi:
                intent = new Intent(context, CommonHtmlActivity.class);
                // The farming section uses CooperativeFarmingOrderList types 0 to 3, and the "all"
                // entry uses type 3.
                intent.putExtra("extraUrl", "https://shop.example/app/#/CooperativeFarmingOrderList?type=3");

                ActivityUtils.startActivity(intent);
                break;

            case R.id.ll_rl_yangzhi_pay:
                intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/CooperativeFarmingOrderList?type=0");
                ActivityUtils.startActivity(intent);
                break;

            case R.id.ll_rl_yangzhi_operate:
                intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/CooperativeFarmingOrderList?type=1");
                ActivityUtils.startActivity(intent);
                break;

            case R.id.ll_rl_yiwanchen_yangzhi:
                intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://shop.example/app/#/CooperativeFarmingOrderList?type=2");
                ActivityUtils.startActivity(intent);
                break;

            case R.id.ll_rl_daifukuan_giftcard:
                startActivity(new Intent(context, CommonHtmlActivity.class).putExtra("extraUrl", "https://shop.example/app/#/giftcardlist?type=0"));
                break;

            case R.id.ll_rl_daifahuo_giftcard:
                startActivity(new Intent(context, CommonHtmlActivity.class).putExtra("extraUrl", "https://shop.example/app/#/giftcardlist?type=1"));
                break;

            case R.id.ll_rl_yifahuo_giftcard:
                startActivity(new Intent(context, CommonHtmlActivity.class).putExtra("extraUrl", "https://shop.example/app/#/giftcardlist?type=2"));
                break;

            case R.id.ll_rl_daitihuo_giftcard:
                startActivity(new Intent(context, CommonHtmlActivity.class).putExtra("extraUrl", "https://shop.example/app/#/giftcardlist?type=3"));
                break;
            case R.id.ll_rl_yiwanchen_giftcard:
                startActivity(new Intent(context, CommonHtmlActivity.class).putExtra("extraUrl", "https://shop.example/app/#/giftcardlist?type=4"));
                break;

            case R.id.iv_erweima:
                intent = new Intent(context, PersonalQrcodeActivity.class);
                // isMerchant is only set by handler case 0, so a tap made before user info has
                // loaded never sends the isShop flag.
                if (isMerchant) {
                    intent.putExtra("isShop", true);
                }
                ActivityUtils.startActivity(intent);
                break;

            case R.id.tv_btn://升级 查看权益

                //友盟统计
                MobclickAgent.onEvent(context, "mine_buy_vip");
                // Users with agentLevel "1" get the facilitator screen along with agentPic, and
                // all other users get the member page. handler case 0 stores agentLevel through
                // String.valueOf, so it holds "null" rather than null when the field is missing.
                if (app.agentLevel.equals("1")) {
                    intent = new Intent(context, BecomeFacilitatorActivity.class);
                    intent.putExtra("agentPic", app.agentPic);
                    ActivityUtils.startActivity(intent);
                } else {
                    intent = new Intent(context, CommonHtmlActivity.class);
                    intent.putExtra("extraUrl", "https://shop.example/app/#/member");
                    ActivityUtils.startActivity(intent);
                }
                break;

            case R.id.view_time:
            case R.id.iv_cart:
                ActivityUtils.startActivity(new Intent(context, BagListActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it; the fragment manager adds it to container.
        View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        // Keeps the host activity as the Context for the rest of the fragment's life.
        this.context = getActivity();
        AppUtils.setStatusBarColor(getActivity(), ColorUtils.getColor(R.color.head_bg));
        BarUtils.setStatusBarLightMode(getActivity(), false);
        // Takes the application singleton once, before onViewCreated and onResume read from it.
        this.app = SolroliaApplication.instance;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Has to run first in this method, because everything below uses the bound views.
        ButterKnife.bind(this, view);
        // Nine entries are added in a fixed order, and the grid shows them in that order. Handler
        // case 4 writes its count to index 4, so the order must be kept.
        menuItems = new ArrayList<>();

        CategoryInfo menu = new CategoryInfo();
        menu.name = "我的收藏";
        menu.iconRes = R.mipmap.fav_icon;
        menuItems.add(menu);

        menu = new CategoryInfo();
        menu.name = "我的钱包";
        menu.iconRes = R.mipmap.my_wallet;
        menuItems.add(menu);
        menu = new CategoryInfo();
        menu.name = "我的代卖";
        menu.iconRes = R.mipmap.my_sale;
        menuItems.add(menu);

        menu = new CategoryInfo();
        menu.name = "推广码";
        menu.iconRes = R.mipmap.tuiguang;
        menuItems.add(menu);
        menu = new CategoryInfo();
        menu.name = "我的抢订";
        menu.iconRes = R.mipmap.address_icon;
        menuItems.add(menu);
        menu = new CategoryInfo();
        menu.name = "帮助与客服";
        menu.iconRes = R.mipmap.my_customer;
        menuItems.add(menu);

        menu = new CategoryInfo();
        menu.name = "商务合作";
        menu.iconRes = R.mipmap.operation;
        menuItems.add(menu);

        menu = new CategoryInfo();
        menu.name = "商家入驻";
        menu.iconRes = R.mipmap.shangjia;
        menuItems.add(menu);

        menu = new CategoryInfo();
        menu.name = "成为服务商";
        menu.iconRes = R.mipmap.share_icon;
        menuItems.add(menu);

        // The adapter holds the same list, so changing an entry's badge followed by
        // notifyDataSetChanged is enough to update the grid.
        this.serviceAdapter = new GridIconAdapter(menuItems, context, "1");
        gridview_service.setAdapter(serviceAdapter);
        //我的服务
        gridview_service.setOnItemClickListener(new MineMenuItemClickListener(this));

        // All seventeen badges are set up the same way: bound to their row, no shadow, top-end
        // corner, then moved 9 right and 2 up, with true marking the offsets as dp.
        payBadge = new QBadgeView(context);
        payBadge.bindTarget(ll_daifukuan);
        payBadge.setShowShadow(false);
        payBadge.invalidate();
        payBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        payBadge.setGravityOffset(9.0F, -2.0F, true);
        shipBadge = new QBadgeView(context);
        shipBadge.bindTarget(ll_daifahuo);
        shipBadge.setShowShadow(false);
        shipBadge.invalidate();
        shipBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        shipBadge.setGravityOffset(9.0F, -2.0F, true);
        receivedBadge = new QBadgeView(context);
        receivedBadge.bindTarget(ll_yifahuo);
        receivedBadge.setShowShadow(false);
        receivedBadge.invalidate();
        receivedBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        receivedBadge.setGravityOffset(9.0F, -2.0F, true);
        reviewBadge = new QBadgeView(context);
        reviewBadge.bindTarget(ll_daipingjia);
        reviewBadge.setShowShadow(false);
        reviewBadge.invalidate();
        reviewBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        reviewBadge.setGravityOffset(9.0F, -2.0F, true);

        claimPayBadge = new QBadgeView(context);
        claimPayBadge.bindTarget(ll_rl_daifukuan);
        claimPayBadge.setShowShadow(false);
        claimPayBadge.invalidate();
        claimPayBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        claimPayBadge.setGravityOffset(9.0F, -2.0F, true);
        speedUpBadge = new QBadgeView(context);
        speedUpBadge.bindTarget(ll_rl_daijiasu);
        speedUpBadge.setShowShadow(false);
        speedUpBadge.invalidate();
        speedUpBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        speedUpBadge.setGravityOffset(9.0F, -2.0F, true);
        pickupBadge = new QBadgeView(context);
        pickupBadge.bindTarget(ll_rl_daitihuo);
        pickupBadge.setShowShadow(false);
        pickupBadge.invalidate();
        pickupBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        pickupBadge.setGravityOffset(9.0F, -2.0F, true);
        evaluatedRemindBadge = new QBadgeView(context);
        evaluatedRemindBadge.bindTarget(ll_rl_daipingjia);
        evaluatedRemindBadge.setShowShadow(false);
        evaluatedRemindBadge.invalidate();
        evaluatedRemindBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        evaluatedRemindBadge.setGravityOffset(9.0F, -2.0F, true);

        waitConfirmBadge = new QBadgeView(context);
        waitConfirmBadge.bindTarget(ll_rl_daifahuo_active);
        waitConfirmBadge.setShowShadow(false);
        waitConfirmBadge.invalidate();
        waitConfirmBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        waitConfirmBadge.setGravityOffset(9.0F, -2.0F, true);

        alreadyConfirmRemindBadge = new QBadgeView(context);
        alreadyConfirmRemindBadge.bindTarget(ll_rl_yifahuo_active);
        alreadyConfirmRemindBadge.setShowShadow(false);
        alreadyConfirmRemindBadge.invalidate();
        alreadyConfirmRemindBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        alreadyConfirmRemindBadge.setGravityOffset(9.0F, -2.0F, true);

        yangzhiBadge = new QBadgeView(context);
        yangzhiBadge.bindTarget(ll_rl_yangzhi_pay);
        yangzhiBadge.setShowShadow(false);
        yangzhiBadge.invalidate();
        yangzhiBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        yangzhiBadge.setGravityOffset(9.0F, -2.0F, true);

        //商家入驻
        shopPayBadge = new QBadgeView(context);
        shopPayBadge.bindTarget(ll_ul_daizhifu);
        shopPayBadge.setShowShadow(false);
        shopPayBadge.invalidate();
        shopPayBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        shopPayBadge.setGravityOffset(9.0F, -2.0F, true);
        shopPickupBadge = new QBadgeView(context);
        shopPickupBadge.bindTarget(ll_ul_daiquhuo);
        shopPickupBadge.setShowShadow(false);
        shopPickupBadge.invalidate();
        shopPickupBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        shopPickupBadge.setGravityOffset(9.0F, -2.0F, true);


        giftcardPayBadge = new QBadgeView(context);
        giftcardPayBadge.bindTarget(ll_rl_daifukuan_giftcard);
        giftcardPayBadge.setShowShadow(false);
        giftcardPayBadge.invalidate();
        giftcardPayBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        giftcardPayBadge.setGravityOffset(9.0F, -2.0F, true);
        giftcardRemindBadge = new QBadgeView(context);
        giftcardRemindBadge.bindTarget(ll_rl_daifahuo_giftcard);
        giftcardRemindBadge.setShowShadow(false);
        giftcardRemindBadge.invalidate();
        giftcardRemindBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        giftcardRemindBadge.setGravityOffset(9.0F, -2.0F, true);
        giftcardalreadyConfirmRemindBadge = new QBadgeView(context);
        giftcardalreadyConfirmRemindBadge.bindTarget(ll_rl_yifahuo_giftcard);
        giftcardalreadyConfirmRemindBadge.setShowShadow(false);
        giftcardalreadyConfirmRemindBadge.invalidate();
        giftcardalreadyConfirmRemindBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        giftcardalreadyConfirmRemindBadge.setGravityOffset(9.0F, -2.0F, true);
        giftcardTihuoBadge = new QBadgeView(context);
        giftcardTihuoBadge.bindTarget(ll_rl_daitihuo_giftcard);
        giftcardTihuoBadge.setShowShadow(false);
        giftcardTihuoBadge.invalidate();
        giftcardTihuoBadge.setBadgeGravity(Gravity.END | Gravity.TOP);
        giftcardTihuoBadge.setGravityOffset(9.0F, -2.0F, true);

        // onViewCreated can run again while the fragment instance lives on, and EventBus throws if
        // the same subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The eight data requests are sent only when userId is non-empty. Their results reach the
        // screen through the callbacks, each built around this fragment.
        if (!(app.userId.equals(""))) {
            sessionStore.loadUserInfo(context, new MineInitCallback(this));
            ApiClient.request(context, "https://shop.example/api/app/order/getOrderCount", new JSONObject(), false, new MineProfileCallback(this));
            ApiClient.request(context, "https://shop.example/api/app/promotion/order/status/count", new JSONObject(), false, new MineOrderCallback(this));
            ApiClient.request(context, "https://shop.example/api/app/claim/getOrderCount", new JSONObject(), false, new MineCountCallback(this));
            ApiClient.request(context, "https://shop.example/api/app/storeApply/list", new JSONObject(), false, new MineStatusCallback(this));
            ApiClient.request(context, "https://shop.example/api/app/sso/getCouponAndClaim", new JSONObject(), false, new MineStatsCallback(this));
            ApiClient.request(context, "https://shop.example/api/app/breeding/order/status/count", new JSONObject(), false, new MineWalletCallback(this));
            ApiClient.request(context, "https://shop.example/api/app/offline/order/getOrderCount", new JSONObject(), false, new MineFacilitatorCallback(this));
            ApiClient.request(context, "https://shop.example/api/app/entityCardOrder/getOrderCount", new JSONObject(), false, new MineAgentCallback(this));
        }
        // Starts on every resume, whatever the user state, and pauses in onPause, so the cart
        // timer only ticks while the fragment is in the foreground.
        countdownTimer.start();
    }

    /**
     * 刷新vip信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshVip(RefreshVipEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN. The result is still sent through
        // messageHandler so that the same case 0 code parses it, whatever thread onSuccess arrives
        // on.
        sessionStore.loadUserInfo(context, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject responseJson) {
                // Code 0 is the only message code posted from within this class; the other codes
                // handled below are never posted here.
                Message msgs = new Message();
                msgs.obj = responseJson;
                msgs.what = 0;
                messageHandler.sendMessage(msgs);
            }

            @Override
            public void onFailure(int statusCode) {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Posting the scroll puts it after any pending layout, so the return to the top holds
            // once the fragment is shown again.
            mine_scrollView.post(new Runnable() {
                @Override
                public void run() {
                    //将ScrollView滚动到顶部
                    mine_scrollView.scrollTo(0, 0);
                }
            });
        }
    }

    /**
     * Built together with the fragment. Each tick reads the views bound in onViewCreated, and the
     * timer is only started in onResume, after that bind.
     */
    public CountdownTimer countdownTimer = new CountdownTimer(200L, 500L, Long.MAX_VALUE) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Any positive remaining time shows the timer strip; zero or a negative value hides
            // it.
            long time = CartStore.getRemainingTime();
            if (time > 0) {
                viewTime.setVisibility(View.VISIBLE);
                // Splits the value by 60 into two zero-padded fields, so 125 shows as 02:05. From
                // 6000 up, the first field grows past two digits, and 6000 shows as 100:00.
                textTime.setText(String.format("%02d:%02d", time / 60, time % 60));
            } else {
                viewTime.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Used by onResume and onRefreshVip to load the user info that ends up in handler case 0.
     */
    public ApiService sessionStore = ApiService.getInstance();

    @Override
    public void onPause() {
        // Paused before the superclass call so that no tick updates the views while the fragment
        // is pausing.
        countdownTimer.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in onViewCreated. RefreshVipEvent is not delivered to
        // this fragment after this point.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 刷新vip信息 event
     */
    public static class RefreshVipEvent {
    }


    //数据中心
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {

        // A single outer try wraps the whole switch, so an exception in any case drops the rest of
        // that case and is only logged.
        @Override
        public void handleMessage(Message msgs) {
            super.handleMessage(msgs);
            try {
                // Code 0 is the user profile, 1 to 6 are order counts and stats, 7 shows a notice
                // dialog, and 8 and 9 carry store and gift card counts. Any unknown code is
                // ignored.
                switch (msgs.what) {
                    case 0:
                        // Reads the profile out of the response's data object, so a response with
                        // no data throws here and the outer catch logs it.
                        JSONObject userJSON = ((JSONObject) msgs.obj).getJSONObject("data");
                        JSONObject map = userJSON.getJSONObject("map");
                        // The map block is optional. When map is absent, the flags on app keep
                        // their earlier values.
                        if (map != null) {
                            app.loggedIn = (map.getBoolean("isNew"));
                            app.unusedFlag = (map.getBoolean("hasPaymentCode"));
                            isMerchant = map.getBoolean("merchantFlag");
                            app.zhuanshuFlag = map.getString("zhuanshuFlag");
                        }
                        // This runs after the map block, so merchantStatus == 1 decides the final
                        // value of isMerchant.
                        isMerchant = (userJSON.getInteger("merchantStatus") == 1);
                        app.setUserId((userJSON.getString("id")));//用户ID
                        // getIntValue gives 0 for a missing vip field, so vip always becomes a
                        // number string, such as "1" or "0".
                        app.setVip(String.valueOf(userJSON.getIntValue("vip")));//1表示vip，0表示非vip
                        // String.valueOf turns a missing agentLevel into the text "null", so the
                        // equals checks later on never see a null.
                        app.setAgentLevel(String.valueOf(userJSON.getString("agentLevel")));
                        SolroliaApplication.setMobile((userJSON.getString("mobile")));
                        app.setHeadIcon((userJSON.getString("icon")));//头像
                        app.setInvitationCode((userJSON.getString("invitationCode")));//邀请码
                        app.setNickName((userJSON.getString("nickName")));//昵称
                        app.balance = (userJSON.getString("balance"));//余额
                        //头像
                        Glide.with(context).load(app.getHeadIcon()).into(iv_head);
                        tv_username.setText(app.nickName);
                        tv_acounts_balance.setText(userJSON.getJSONObject("map").getString("balance"));
                        // invitationCode, set just above, is replaced here: with "" when
                        // payeeAccount is null or empty, and with payeeAccount otherwise. Only a
                        // non-empty account also copies trueName and idNumber.
                        if (userJSON.getString("payeeAccount") == null) {
                            app.invitationCode = "";
                        } else if (userJSON.getString("payeeAccount").equals("")) {
                            app.invitationCode = userJSON.getString("payeeAccount");
                        } else {
                            app.payeeName = (userJSON.getString("trueName"));
                            app.idCardId = ((userJSON.getString("idNumber")));
                            app.invitationCode = userJSON.getString("payeeAccount");
                        }
                        // The vip branch runs first, and the agentLevel branch below can overwrite
                        // its text and icons. For example, vip "1" with agentLevel "1" ends with
                        // the crown icon, the sqfw logo and the 社区服务商 label.
                        if (app.vip.equals("1")) {
                            tv_btn.setText("查看权益");
                            tv_vip.setText("VIP会员 ");
                            iv_type.setImageResource(R.mipmap.zuanshi);
                            rl_head.setBackground(getResources().getDrawable(R.mipmap.vip_bg, null));
                            iv_logos.setImageResource(R.mipmap.huiyuan);
                            iv_logos.setVisibility(View.VISIBLE);
                            iv_type.setVisibility(View.VISIBLE);


                        } else {
                            iv_logos.setVisibility(View.GONE);
                            tv_btn.setText("马上升级");
                            iv_type.setVisibility(View.GONE);
                            tv_date.setVisibility(View.GONE);
                            tv_vip.setText("VIP会员 享超多权益");
                        }
                        // Level "2" only swaps the logo. With vip "0" and any other level, the
                        // normal_user logo appears, and vip "1" keeps the huiyuan logo set above.
                        if (app.agentLevel.equals("1")) {
                            tv_btn.setText("查看权益");
                            iv_type.setVisibility(View.VISIBLE);
                            tv_date.setVisibility(View.GONE);
                            iv_type.setImageResource(R.mipmap.crown);
                            iv_logos.setVisibility(View.VISIBLE);
                            iv_logos.setImageResource(R.mipmap.sqfw);
                            tv_vip.setText("社区服务商");
                            app.agentType = (userJSON.getString("agentGetType"));
                        } else if (app.agentLevel.equals("2")) {
                            iv_logos.setVisibility(View.VISIBLE);
                            iv_logos.setImageResource(R.mipmap.qyfus);
                        } else if (app.vip.equals("0")) {
                            iv_logos.setVisibility(View.VISIBLE);
                            iv_logos.setImageResource(R.mipmap.normal_user);
                        }
                        break;


                    case 1:
                        // The four counts are kept as strings and parsed only when they are put on
                        // the badges.
                        JSONObject orderJSon = ((JSONObject) msgs.obj).getJSONObject("data");
                        orderStatus0 = (orderJSon.getString("order_status_0"));
                        orderStatus1 = (orderJSon.getString("order_status_1"));
                        orderStatus2 = (orderJSon.getString("order_status_2"));
                        orderStatus3 = (orderJSon.getString("order_status_3"));
                        // The inner catch stops at the first value that fails to parse. For
                        // example, a null order_status_1 leaves payBadge updated, but the other
                        // three keep their old numbers.
                        try {
                            payBadge.setBadgeNumber(Integer.parseInt(orderStatus0));
                            shipBadge.setBadgeNumber(Integer.parseInt(orderStatus1));
                            receivedBadge.setBadgeNumber(Integer.parseInt(orderStatus2));
                            reviewBadge.setBadgeNumber(Integer.parseInt(orderStatus3));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 2:
                        // The response uses the same key names as case 1, but it fills the
                        // claim-row badges on the ll_rl_ views.
                        JSONObject orderStatusJSon = ((JSONObject) msgs.obj).getJSONObject("data");
                        storeOrderStatus0 = (orderStatusJSon.getString("order_status_0"));
                        storeOrderStatus1 = (orderStatusJSon.getString("order_status_1"));
                        storeOrderStatus2 = (orderStatusJSon.getString("order_status_2"));
                        storeOrderStatus3 = (orderStatusJSon.getString("order_status_3"));

                        try {
                            claimPayBadge.setBadgeNumber(Integer.parseInt(storeOrderStatus0));
                            speedUpBadge.setBadgeNumber(Integer.parseInt(storeOrderStatus1));
                            pickupBadge.setBadgeNumber(Integer.parseInt(storeOrderStatus2));
                            evaluatedRemindBadge.setBadgeNumber(Integer.parseInt(storeOrderStatus3));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        // Only redraws the grid, for use after a menu item's data has changed.
                        serviceAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        // Gives the gift card and coupon counters their text straight from the
                        // response. A missing key sets the text to null.
                        JSONObject couponJSON = ((JSONObject) msgs.obj).getJSONObject("data");
                        tv_acounts_qd.setText(couponJSON.getString("giftCardCounts"));
                        tv_acounts_shopping.setText(couponJSON.getString("couponCounts"));
                        // Index 4 is the "我的抢订" entry because of the order menuItems is filled in
                        // onViewCreated. Inserting or reordering entries there moves this count
                        // onto a different item.
                        menuItems.get(4).badge = couponJSON.getString("extractCounts");
                        serviceAdapter.notifyDataSetChanged();
                        break;
                    case 5:
                        // Reads only toBeDelivered and delivered; both feed the badges on the
                        // active-orders row.
                        JSONObject breedingJSON = ((JSONObject) msgs.obj).getJSONObject("data");
                        toBeDelivered = (breedingJSON.getString("toBeDelivered"));
                        delivered = (breedingJSON.getString("delivered"));
                        try {
                            waitConfirmBadge.setBadgeNumber(Integer.parseInt(toBeDelivered));
                            alreadyConfirmRemindBadge.setBadgeNumber(Integer.parseInt(delivered));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 6:
                        // Its single no_pay count goes to the farming pay badge.
                        JSONObject agentOrderJSON = ((JSONObject) msgs.obj).getJSONObject("data");
                        noPay = (agentOrderJSON.getString("no_pay"));
                        try {
                            yangzhiBadge.setBadgeNumber(Integer.parseInt(noPay));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 7:
                        // Shows an information-only dialog: the cancel button is hidden and no
                        // listeners are set, so confirming just closes it.
                        PopupInfo popupListener = new PopupInfo();
                        ConfirmPopupView confirmPopup = new ConfirmPopupView(context, 0);
                        confirmPopup.title = "提示";
                        confirmPopup.content = "检测到您当前绑定的支付宝实名认证姓名和身份证号不匹配！请前往”我的-设置-账号与安全“里进行修改";
                        confirmPopup.hint = null;
                        confirmPopup.cancelText = "";
                        confirmPopup.confirmText = "我知道了";
                        confirmPopup.cancelListener = null;
                        confirmPopup.confirmListener = null;
                        confirmPopup.isHideCancel = true;
                        confirmPopup.popupInfo = popupListener;
                        confirmPopup.show();

                        break;
                    case 8:
                        // Re-parsed with org.json so optInt can fall back to 0 for a missing key.
                        // A response without data still gives null here, and the outer catch logs
                        // the resulting failure.
                        final org.json.JSONObject waitNumber = new org.json.JSONObject(msgs.obj.toString()).optJSONObject("data");
                        // Only status 0 and 1 are read here, and they fill the two store badges.
                        shopPayBadge.setBadgeNumber(waitNumber.optInt("order_status_0", 0));
                        shopPickupBadge.setBadgeNumber(waitNumber.optInt("order_status_1", 0));
                        break;


                    case 9:
                        final org.json.JSONObject giftcardWaitNumber = new org.json.JSONObject(msgs.obj.toString()).optJSONObject("data");
                        giftcardPayBadge.setBadgeNumber(giftcardWaitNumber.optInt("order_status_0", 0));
                        giftcardRemindBadge.setBadgeNumber(giftcardWaitNumber.optInt("order_status_1", 0));
                        giftcardalreadyConfirmRemindBadge.setBadgeNumber(giftcardWaitNumber.optInt("order_status_2", 0));
                        giftcardTihuoBadge.setBadgeNumber(giftcardWaitNumber.optInt("order_status_3", 0));
                        // toString(4) indents the logged JSON by four spaces. It can throw, and
                        // the outer catch would log that too.
                        Log.d("runtime", giftcardWaitNumber.toString(4));
                        break;
                }
            } catch (Exception e) {
                // Each failure is logged under the "runtime" tag and no UI change is made for it,
                // so the screen keeps whatever values it showed before.
                Log.e("runtime", e.toString());
            }

        }
    };


}
