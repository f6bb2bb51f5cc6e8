/*
 * Sends either a cash withdrawal or, when started with intent extras, a gift card balance refund
 * from the same screen. onCreate picks the mode and, in gift-card mode, fetches the card's
 * description; resultHandler receives that reply, fills the refundable figure, stores
 * withdrawStatus and shows a bottom popup. onResume refreshes the amount and payee text whenever
 * the screen returns to the front. handleOnClick sends the withdraw or refund request, whose
 * result either finishes the screen or, on code 700, asks resultHandler to show a notice. Amounts
 * and the withdraw account come from the shared SolroliaApplication instance.
 */
package net.solrolia.ui.activity.pay;

import android.view.Gravity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;

import app.api.ApiService;
import app.base.BaseActivity;
import app.model.GiftCard;
import app.popup.WithdrawPopup;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.mysettings.CheckMobileActivity;
import net.solrolia.ui.view.CustomTitleBar;

import com.blankj.utilcode.util.ActivityUtils;

import common.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class WithDrawAlipayActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate and used as the context for requests, intents and popups.
     */
    public Context activityContext;
    @BindView(R.id.btn_pay)
    public Button btn_pay;
    public GiftCard giftCard;
    /**
     * True once onCreate finds intent extras; it picks the titles, the amount shown in onResume
     * and which request the pay button sends.
     */
    public boolean giftCardMode;
    public WithdrawPopup describePopup;
    public SolroliaApplication solroliaApp;
    @BindView(R.id.titlebar)
    public CustomTitleBar titlebar;
    @BindView(R.id.tv_notice)
    public TextView tv_notice;
    @BindView(R.id.tv_notice3)
    public TextView tv_notice3;
    @BindView(R.id.tv_payee)
    public TextView tv_payee;
    @BindView(R.id.doc)
    public TextView tv_price;
    public ApiService payManager = ApiService.getInstance();
    /**
     * Filled from the description reply; it starts empty, so a tap made before the reply arrives
     * is not treated as status "0" and the refund request goes out.
     */
    public String withdrawStatus = "";
    /**
     * Bound to the main looper, so the views and popups touched in handleMessage change on the UI
     * thread whichever thread posts the message. A message with what 0 carries the description
     * reply in obj; what 7 comes from a request failure with code 700 and carries nothing.
     */
    public Handler resultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            if (i == 0) {
                JSONObject object = ((JSONObject) msg.obj).getJSONObject("data");
                WithDrawAlipayActivity.this.tv_notice3.setText(object.getString("brokerage"));
                WithDrawAlipayActivity.this.withdrawStatus = object.getString("withdrawStatus");
                // A fresh popup is built for each reply, from describeDate and describe in the
                // reply's data object.
                WithDrawAlipayActivity.this.describePopup = new WithdrawPopup(WithDrawAlipayActivity.this.activityContext, object.getString("describeDate"), object.getString("describe"));
                // The decor view serves only as an anchor for showAtLocation; the popup sits at the
                // bottom edge.
                View v = WithDrawAlipayActivity.this.getWindow().getDecorView();
                WithDrawAlipayActivity.this.describePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            } else if (i == 7) {
                Context context = WithDrawAlipayActivity.this.activityContext;
                PopupInfo popupInfo = new PopupInfo();
                // Cancel is hidden and both listeners are null, so the notice offers one
                // acknowledge button and runs no code of this class when dismissed.
                ConfirmPopupView confirmPopup = new ConfirmPopupView(context, 0);
                confirmPopup.title = "提示";
                confirmPopup.content = "检测到您当前绑定的支付宝实名认证姓名和身份证号不匹配！请前往”我的-设置-账号与安全“里进行修改";
                confirmPopup.hint = null;
                confirmPopup.cancelText = "";
                confirmPopup.confirmText = "我知道了";
                confirmPopup.cancelListener = null;
                confirmPopup.confirmListener = null;
                confirmPopup.isHideCancel = true;
                confirmPopup.popupInfo = popupInfo;
                confirmPopup.show();
            }
        }
    };

    @OnClick({R.id.tv_modify, R.id.btn_pay})
    public void handleOnClick(View view) {
        ResultCallback resultCallback;
        int id = view.getId();
        // Any id other than the pay button or the modify link falls through and is ignored.
        if (id != R.id.btn_pay) {
            if (id == R.id.tv_modify) {
                Intent intent = new Intent(this.activityContext, CheckMobileActivity.class);
                ActivityUtils.startActivity(intent);
                return;
            }
            return;
        }
        // When AppUtils.isFastClick reports a repeat tap, no request is sent.
        if (!AppUtils.isFastClick()) {
            if (this.giftCardMode) {
                String str = this.withdrawStatus;
                // Status "0" blocks the refund with a toast; an empty string, null or any other
                // value lets the refund request proceed.
                if (str != null && str.equals("0")) {
                    AppUtils.showToast("赠送积分不可兑换，建议消费使用！");
                    return;
                } else {
                    resultCallback = new ResultCallback() {
                        @Override
                        public void onSuccess(JSONObject o) {
                            AppUtils.showToast("购物卡余额退款成功！");
                            JSONObject event = new JSONObject();
                            event.put("getAllGiftCards", "1");
                            // The event with getAllGiftCards set to "1" is posted before
                            // finishing, so subscribers can reload the gift card list.
                            StringUtils.postEvent(event, EventBus.getDefault());
                            WithDrawAlipayActivity.this.finish();
                        }

                        @Override
                        public void onFailure(int code) {
                            if (code == 700) {
                                WithDrawAlipayActivity.this.resultHandler.sendEmptyMessage(7);
                            }
                        }
                    };
                    this.payManager.addGiftCardWithdraw(this.activityContext, this.giftCard.id, resultCallback);
                }
            } else {
                ApiService apiService = this.payManager;
                Context context = this.activityContext;
                SolroliaApplication solroliaApplication = this.solroliaApp;
                // The request uses the application's stored account and amount, not the text shown
                // in tv_price.
                String account = solroliaApplication.withdrawAccount;
                String amount = solroliaApplication.withdrawAmount;
                ResultCallback resultCallback2 = new ResultCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        WithDrawAlipayActivity.this.startActivity(new Intent(WithDrawAlipayActivity.this.activityContext, WithdrawResultActivity.class));
                        WithDrawAlipayActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int code) {
                        if (code == 700) {
                            WithDrawAlipayActivity.this.resultHandler.sendEmptyMessage(7);
                        }
                    }
                };
                apiService.addWithdraw(context, account, amount, resultCallback2);
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_alipay);
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede the titlebar and notice calls below, which use the bound
        // fields.
        ButterKnife.bind(this, getWindow().getDecorView());
        this.activityContext = this;
        this.solroliaApp = SolroliaApplication.instance;
        // Any extras at all switch on gift-card mode; the card itself is read from the "giftcard"
        // key.
        if (getIntent().getExtras() != null) {
            this.giftCardMode = true;
            this.titlebar.setTitle("积分退款");
            this.tv_notice.setText("可退款积分");
            this.btn_pay.setText("确认");
            this.giftCard = (GiftCard) getIntent().getExtras().getSerializable("giftcard");
            Context context = this.activityContext;
            String cardId = this.giftCard.id;
            ResultCallback resultCallback = new ResultCallback() {
                @Override
                public void onSuccess(JSONObject o) {
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = o;
                    WithDrawAlipayActivity.this.resultHandler.sendMessage(msg);
                }

                @Override
                public void onFailure(int code) {
                }
            };
            // The description request carries the card id as its only JSON field; failures are
            // ignored, leaving the refundable figure and withdrawStatus unchanged.
            ApiClient.request(context, "https://shop.example/api/app/cardOrder/getDescribe", StringUtils.jsonOf("id", cardId), true, resultCallback);
            // Returning here skips the cash-mode titles and the available amount set below.
            return;
        }
        this.titlebar.setTitle("我要兑换");
        this.tv_notice.setText("可兑换金额（元）");
        this.tv_notice3.setText(this.solroliaApp.availableAmount);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.giftCardMode) {
            // Runs on every resume, so the amount is refreshed from the card or the application
            // after coming back from another screen such as the mobile check.
            this.tv_price.setText(this.giftCard.balance);
        } else {
            this.tv_price.setText(this.solroliaApp.withdrawAmount);
        }
        // Shows the refund account label followed by the mobile number from
        // SolroliaApplication.getMobile.
        this.tv_payee.setText(StringUtils.builderOf("退款账户： ").append(SolroliaApplication.getMobile()).toString());
    }
}
