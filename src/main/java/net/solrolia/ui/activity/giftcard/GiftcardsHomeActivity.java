/*
 * Shows the user's gift cards in an enabled tab and a disabled tab, plus a promotions popup.
 * loadCards fills enabledCards and disabledCards from one response and queues handler messages.
 * Its last message re-runs switchTab for the current tabIndex, which queues further messages to
 * rebuild that tab's adapter and toggle the list against the no-data view. loadPromotions builds
 * promotions, groups them into a numerically ordered TreeMap for GiftPopup and queues message 6 to
 * show it. Both loads run from onCreate and again on EventBus events, and only the onCreate card
 * load may open GiftcardsBuyActivity.
 */
package net.solrolia.ui.activity.giftcard;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiService;
import app.api.JsBridge;
import app.base.BaseActivity;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import app.model.GiftCard;
import app.model.JsonHolder;
import app.model.ListTextModel;
import app.adapter.DisabledGiftCardAdapter;
import app.adapter.EnabledGiftCardAdapter;
import app.popup.GiftPopup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import com.blankj.utilcode.util.ActivityUtils;

import net.solrolia.R;
import net.solrolia.ui.activity.CommonHtmlActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:   礼品卡首页面
 */
public class GiftcardsHomeActivity extends BaseActivity {
    /**
     * 标签指示器
     */
    @BindView(R.id.iv_indicator1)
    public ImageView iv_indicator1;
    @BindView(R.id.iv_indicator2)
    public ImageView iv_indicator2;

    /**
     * 选卡标签
     */
    @BindView(R.id.tv_count_enable)
    public TextView tv_count_enable;

    @BindView(R.id.tv_count_disable)
    public TextView tv_count_disable;

    @BindView(R.id.dataListview)
    public ListView dataListview;

    @BindView(R.id.rl_nodata)
    public RelativeLayout rl_nodata;

    public Context context;

    //当前哪个标签页
    public int tabIndex = 0;
    //可用的
    public EnabledGiftCardAdapter enabledAdapter;
    /**
     * Filled by loadCards from the Enable array and handed to the adapter built for message 0;
     * cleared at the start of every successful load.
     */
    public List<GiftCard> enabledCards = new ArrayList<>();
    //不可用的
    public DisabledGiftCardAdapter disabledAdapter;
    /**
     * Filled from the Disable array and shown through the adapter built for message 1.
     */
    public List<GiftCard> disabledCards = new ArrayList<>();

    //接口请求实例
    public ApiService dataManager = ApiService.getInstance();
    //优惠弹窗
    public GiftPopup popupWindow;
    //优惠列表数据
    public List<ListTextModel> promotions = new ArrayList<>();

    /**
     * 主线程的Handler
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are queued, so what a caller sends runs after it returns and in send order:
            // 0 and 1 rebuild a tab adapter, 2 redraws the current tab, 3 and 4 toggle the list
            // against the no-data view, and 6 shows the popup.
            switch (msg.what) {
                case 0://加载可用礼品卡成功完成
                    // A new adapter is built on every message 0 instead of notifying the old one,
                    // so the list always reflects enabledCards at that moment.
                    enabledAdapter = new EnabledGiftCardAdapter(GiftcardsHomeActivity.this, enabledCards);
                    dataListview.setAdapter(enabledAdapter);
                    if (enabledCards.size() > 0) {
                        // Example: three enabled cards give the label "可用卡(3)"; none gives
                        // "可用卡(0)".
                        tv_count_enable.setText("可用卡(" + enabledCards.size() + ")");
                    } else {
                        tv_count_enable.setText("可用卡(0)");
                    }
                    break;
                case 1:
                    disabledAdapter = new DisabledGiftCardAdapter(context, disabledCards);
                    dataListview.setAdapter(disabledAdapter);
                    break;
                case 2:
                    //刷新当前标签页
                    switchTab(tabIndex);
                    break;
                case 3:
                    dataListview.setVisibility(View.VISIBLE);
                    rl_nodata.setVisibility(View.GONE);
                    break;
                case 4:
                    dataListview.setVisibility(View.GONE);
                    rl_nodata.setVisibility(View.VISIBLE);
                    break;
                case 6://礼品卡优惠从底部弹出
                    View include1 = getWindow().getDecorView();
                    // Skips the popup while the activity is finishing, and when popupWindow is
                    // null because grouping never ran (before Android N) or threw.
                    if (!isFinishing() && popupWindow != null) {
                        popupWindow.showAtLocation(include1, Gravity.BOTTOM, 0, 0);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setStatusBarColor(this, getColor(R.color.transparent));
        // Together with the transparent status bar, these flags let the layout draw beneath the
        // status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_giftcards_home);
        context = GiftcardsHomeActivity.this;
        // Binding comes after setContentView so that the decor view already holds the inflated
        // layout.
        ButterKnife.bind(this, getWindow().getDecorView());
        // Registered before the loads start, so refresh events sent from here on are received.
        EventBus.getDefault().register(GiftcardsHomeActivity.this);
        // true lets this first load open the buy screen.
        loadCards(true);
        new JsBridge(context);
        loadPromotions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(GiftcardsHomeActivity.this);
    }

    @OnClick({R.id.tv_count_enable, R.id.tv_count_disable, R.id.rl_buy, R.id.iv_back, R.id.iv_info})
    public void handleOnclick(View view) {
        switch (view.getId()) {
            case R.id.tv_count_enable://可用卡
                // Stored so that a later message 2 redraws the tab the user chose.
                tabIndex = 0;
                switchTab(tabIndex);
                break;
            case R.id.tv_count_disable://不可用卡
                tabIndex = 1;
                switchTab(tabIndex);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_info:
                Intent intent0 = new Intent(context, CommonHtmlActivity.class);
                intent0.putExtra("extraUrl", "https://giftshop.example/app/#/giftcardHelp");
                // Opens the help page in CommonHtmlActivity through the extraUrl extra.
                ActivityUtils.startActivity(intent0);
                break;
            case R.id.rl_buy:
                ActivityUtils.startActivity(new Intent(context, GiftcardsBuyActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 加载礼品卡数据
     */
    public final void loadCards(boolean jumpToBuy) {
        // Sends an empty JSON body; onFailure leaves the current lists and views unchanged.
        ApiClient.post(context, "https://giftshop.example/api/app/cardOrder/getList", new JSONObject(), false, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject js) {
                // Clearing first makes repeated refreshes replace the lists rather than append to
                // them.
                enabledCards.clear();
                disabledCards.clear();
                JSONObject data = js.getJSONObject("data");
                JSONArray arrayEnable = data.getJSONArray("Enable");//可用卡
                JSONArray arrayDisable = data.getJSONArray("Disable");//不可用卡
                // Stays true when there are no enabled cards or every enabled card has checkStatus
                // "0"; statuses "0" and "1" turn it false, so no jump happens.
                boolean showJumpBtn = true;
                if (arrayEnable.size() > 0) {
                    // Queued before message 0, so the list becomes visible and then gets its new
                    // adapter.
                    handler.sendEmptyMessage(3);
                    for (int index = 0; index < arrayEnable.size(); index++) {
                        GiftCard card = new GiftCard();
                        JSONObject obj = arrayEnable.getJSONObject(index);
                        card.id = obj.getString("id");
                        card.activationStatus = obj.getString("activationStatus");
                        card.balance = obj.getString("cardBalance");//余额
                        card.withdrawMoney = obj.getString("withdrawMoney");//可提现金额
                        card.faceValue = obj.getString("cardDenomination");
                        card.cardName = obj.getString("cardName");
                        card.transferPhoneNumber = obj.getString("transferPhoneNumber");//转赠手机号
                        obj.getString("useStatus");
                        card.transferStatus = obj.getString("transferStatus");//转赠
                        card.cardPic = obj.getString("cardPic");//卡片
                        card.cardNo = obj.getString("cardId");
                        card.activationStatus = obj.getString("activationStatus");
                        card.checkStatus = obj.getString("checkStatus");//审核状态
                        card.checkRemark = obj.getString("checkRemark");//审核说明
                        card.sourceType = obj.getString("cardType");//卡类型
                        enabledCards.add(card);
                        if (!"0".equals(card.checkStatus)) showJumpBtn = false;
                    }
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(4);
                }
                // Disabled cards read fewer fields than enabled ones: withdrawMoney, checkStatus
                // and checkRemark are not read.
                if (arrayDisable.size() > 0) {
                    for (int index = 0; index < arrayDisable.size(); index++) {
                        GiftCard card = new GiftCard();
                        JSONObject obj = arrayDisable.getJSONObject(index);
                        card.id = obj.getString("id");
                        card.activationStatus = obj.getString("activationStatus");
                        card.balance = obj.getString("cardBalance");//余额
                        card.faceValue = obj.getString("cardDenomination");
                        card.cardName = obj.getString("cardName");
                        card.transferPhoneNumber = obj.getString("transferPhoneNumber");//转赠手机号
                        obj.getString("useStatus");
                        card.transferStatus = obj.getString("transferStatus");//转赠
                        card.cardPic = obj.getString("cardPic");//卡片
                        card.activationStatus = obj.getString("activationStatus");
                        card.cardNo = obj.getString("cardId");
                        card.sourceType = obj.getString("cardType");//卡类型
                        disabledCards.add(card);
                    }
                }
                // Queued after 0, 3 or 4, so switchTab runs with both lists filled and redraws
                // whichever tab is current.
                handler.sendEmptyMessage(2);

                // Only the onCreate call passes true; event refreshes pass false, so a refresh
                // never reopens the buy screen.
                if (jumpToBuy && showJumpBtn) {
                    //默认调到礼品卡购买界面
                    ActivityUtils.startActivity(new Intent(GiftcardsHomeActivity.this, GiftcardsBuyActivity.class));
                }
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }

    /**
     * 加载礼品卡优惠数据列表
     */
    public final void loadPromotions() {
        ApiClient.post(context, "https://giftshop.example/api/app/cardPromote/getNewMemberList", new JSONObject(), false, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // Cleared first so that a refresh event replaces the promotions instead of adding
                // to them.
                promotions.clear();
                int length = object.getJSONArray("data").size();
                JSONArray array = object.getJSONArray("data");
                if (length > 0) {
                    for (int index = 0; index < length; index++) {
                        ListTextModel promotion = new ListTextModel();
                        JSONObject obj = array.getJSONObject(index);
                        JSONArray techords = array.getJSONObject(index).getJSONArray("promoteMemberList");
                        // The two time strings are joined as received, after the fixed label.
                        promotion.code = "限定时间：" + obj.getString("startTime") + "-" + obj.getString("endTime");
                        promotion.remark = obj.getString("activationStatus");
                        promotion.subtitle = obj.getString("cardDenomination");
                        promotion.title = obj.getString("id");
                        List<String> items = new ArrayList<>();
                        if (techords.size() > 0) {
                            for (int i = 0; i < techords.size(); i++) {
                                // The pattern keeps the first three and last four of eleven
                                // digits, e.g. "12345678901" becomes "123****8901".
                                items.add(techords.getJSONObject(i).getString("memberMobile")
                                        .replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                                // Items alternate masked phone and "¥" balance, so each member
                                // adds two entries.
                                items.add("¥" + techords.getJSONObject(i).getString("cardBalance"));
                            }
                        }
                        promotion.items = items;
                        promotions.add(promotion);
                    }
                    //Android 7.0以上
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            //根据面额进行数据的分组
                            Map<String, List<ListTextModel>> maps = promotions.stream()
                                    .collect(Collectors.groupingBy((java.util.function.Function<ListTextModel, String>) app.live.mapping.ValueExtractor.INSTANCE));
                            //按数值升序排列分组
                            TreeMap<String, List<ListTextModel>> groups = new TreeMap<>(new Comparator<String>() {
                                @Override
                                public int compare(String o1, String o2) {
                                    // Keys are compared as integers: "50", "100" and "200" sort as
                                    // 50, 100, 200 rather than in string order "100", "200", "50".
                                    // A key that is not an integer throws NumberFormatException,
                                    // which the catch below absorbs, so no new popup is built.
                                    return Integer.valueOf(o1).compareTo(Integer.valueOf(o2));
                                }
                            });
                            groups.putAll(maps);
                            // The popup receives the whole ordered map, one entry per group.
                            popupWindow = new GiftPopup(context, groups);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Sent whenever data is non-empty, even if no popup was built; the handler
                    // checks for null.
                    handler.sendEmptyMessage(6);
                }
            }

            @Override
            public void onFailure(int statusCode) {}
        });
    }

    /**
     * 重置礼品卡页面
     */
    public final void switchTab(int index) {
        if (index == 0) {
            iv_indicator1.setVisibility(View.VISIBLE);
            iv_indicator2.setVisibility(View.GONE);

            // Queued before 3 or 4, so the adapter is replaced first and the visibility toggle
            // follows.
            handler.sendEmptyMessage(0);

            tv_count_disable.setText("不可用卡");
            if (enabledCards.size() > 0) {
                handler.sendEmptyMessage(3);
                tv_count_enable.setText("可用卡(" + enabledCards.size() + ")");
            } else {
                handler.sendEmptyMessage(4);
                tv_count_enable.setText("可用卡(0)");
            }
        } else if (index == 1) {
            // The disabled tab always shows the list and hides the no-data view, even when
            // disabledCards is empty.
            dataListview.setVisibility(View.VISIBLE);
            iv_indicator1.setVisibility(View.GONE);
            iv_indicator2.setVisibility(View.VISIBLE);
            rl_nodata.setVisibility(View.GONE);
            handler.sendEmptyMessage(1);
            tv_count_enable.setText("可用卡");
            if (disabledCards.size() > 0) {
                tv_count_disable.setText("不可用卡(" + disabledCards.size() + ")");
            } else {
                tv_count_disable.setText("不可用卡(0)");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(JsonHolder model) {
        // Each key is checked separately, so one event can refresh cards, refresh promotions and
        // close the popup together.
        if (null != model.json.getString("getAllGiftCards")) { //刷新礼品卡数据
            // false keeps a refresh from opening the buy screen.
            loadCards(false);
        }
        if (null != model.json.getString("getGiftMemberList")) { //刷新优惠数据
            loadPromotions();
        }
        if (null != model.json.getString("closePopupWindow")) { //关闭弹窗
            // Dismisses only a popup that exists and is showing.
            if (null != popupWindow && popupWindow.isShowing())
                popupWindow.dismiss();
        }
    }
}
