/*
 * Shows the outcome of a finished payment and decides where the user goes next, based on the
 * pay_type and orderId intent extras. onCreate sets the labels and buttons for the payment kind.
 * It also asks for user info when there is an order id and posts a coupon-tip request. The user
 * info reply goes through a main-looper Handler, which may show a VIP popup. Both buttons leave
 * the screen by posting JsonHolder events on the default EventBus for other screens to act on,
 * then finish. The back key does nothing.
 */
package net.solrolia.ui.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import app.api.ApiService;
import app.base.BaseActivity;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import app.model.JsonHolder;
import app.popup.ActiveDialog;
import app.popup.HomeActiveCallback;
import app.popup.VipPopup;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.myservice.MyWalletActivity;
import net.solrolia.ui.view.CustomTitleBar;

import com.blankj.utilcode.util.ActivityUtils;

import org.greenrobot.eventbus.EventBus;

public class PayResultActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    public Button btn_back;
    @BindView(R.id.btn_gohome)
    public Button btn_gohome;
    @BindView(R.id.tv_result)
    public TextView tv_result;

    @BindView(R.id.custom_title)
    public CustomTitleBar custom_title;

    /**
     * Holds this activity. It is set in onCreate and used by the click paths, the handler and the
     * API calls.
     */
    public Context context;
    /**
     * Stays "" when no orderId extra is passed. The URLs and the coupon request then carry an
     * empty id.
     */
    public String orderId = "";
    /**
     * Stays 0 when pay_type is missing or not an integer, because the parse error is swallowed. 0
     * takes every default branch.
     */
    public int payType;

    /**
     * Only called when payType is 6. It runs before the other events on both buttons, so listeners
     * see closePrivate first.
     */
    public final void sendClosePrivate() {

        JSONObject jsonParam = new JSONObject();
        jsonParam.put("closePrivate", "1");

        JsonHolder jsonHolder = new JsonHolder(jsonParam);
        EventBus.getDefault().post(jsonHolder);
    }

    @OnClick({R.id.btn_back, R.id.btn_gohome})
    public void handleOnClick(View view) {

        switch (view.getId()) {
            case R.id.btn_back:

                if (payType == 6) {
                    sendClosePrivate();
                }

                // For payType 12 the back button goes straight to MyWalletActivity and posts no
                // events.
                if (payType == 12) {
                    Intent intent = new Intent(context, MyWalletActivity.class);
                    ActivityUtils.startActivity(intent);

                    finish();
                } else {
                    // The event both closes the web page and bag and carries the next page to
                    // open. For example, payType 11 with orderId "42" sends
                    // .../CooperativeFarmingOrderInfo?id=42. Any type not listed gets the generic
                    // orderDetil page.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("closeHtmlActivity", "1");
                    jsonObject.put("closeBag", "1");

                    if (payType == 5) {
                        jsonObject.put("extraUrl", "https://mall.example/app/#/ClaimDetil?id=" + orderId);
                    } else if (payType == 11) {
                        jsonObject.put("extraUrl", "https://mall.example/app/#/CooperativeFarmingOrderInfo?id=" + orderId);
                    } else if (payType == 14) {
                        jsonObject.put("extraUrl", "https://mall.example/app/#/store/orderDetail?id=" + orderId);
                    } else if (payType == 15) {
                        jsonObject.put("extraUrl", "https://mall.example/app/#/cardorderList?id=" + orderId);
                    } else {
                        jsonObject.put("extraUrl", "https://mall.example/app/#/orderDetil?id=" + orderId);
                    }

                    JsonHolder jsonHolder = new JsonHolder(jsonObject);
                    EventBus.getDefault().post(jsonHolder);

                    finish();

                }
                break;
            case R.id.btn_gohome:
                if (payType == 6) {
                    sendClosePrivate();
                }

                // The close event is always posted before the navigation event, so listeners
                // receive them in that order.
                JSONObject json1 = new JSONObject();
                json1.put("closeHtmlActivity", "1");
                json1.put("closeBag", "1");
                EventBus.getDefault().post(new JsonHolder(json1));

                // Every type except 9 goes home. Type 9 instead closes the gift card purchase
                // screen and asks for the gift member and card lists to be fetched again.
                if (payType != 9) {

                    JSONObject json = new JSONObject();
                    json.put("goHome", "1");
                    EventBus.getDefault().post(new JsonHolder(json));
                } else {
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("closeGiftcardsBuyActivity", "1");
                    jsonObject2.put("getGiftMemberList", "1");
                    jsonObject2.put("getAllGiftCards", "1");
                    EventBus.getDefault().post(new JsonHolder(jsonObject2));
                }

                finish();
                break;
        }
    }

    /**
     * The empty body swallows the back key, so the screen can only be left through its two buttons
     * (when they are visible).
     */
    @Override
    public void onBackPressed() {
    }

    public ApiService apiClient = ApiService.getInstance();
    public VipPopup vipPopup = null;
    public SolroliaApplication application = SolroliaApplication.instance;
    /**
     * Bound to the main looper so the popup is shown on the UI thread whatever thread the
     * loadUserInfo callback uses. Message what=1 carries the full user info JSON.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    // The VIP flag is read from the "data" object of the reply and compared as a
                    // string.
                    jsonObject = jsonObject.getJSONObject("data");

                    // The popup appears only when the locally stored vip value is "0" and the
                    // server now reports "1", that is, when this payment made the user a VIP.
                    if (application.vip.equals("0") &&
                            jsonObject.getString("vip").equals("1")) {

                        vipPopup = new VipPopup(context);

                        View rootView = PayResultActivity.this.getWindow().getDecorView();
                        // Skips showing when the activity is already gone, since a popup cannot be
                        // attached to a window that has been removed.
                        if (!AppUtils.isActivityGone(PayResultActivity.this))
                            vipPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payresult);
        ButterKnife.bind(this);
        context = this;

        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));

        // Any bad number in the extras is ignored and the defaults are kept.
        try {
            if (getIntent().getStringExtra("pay_type") != null) {
                payType = Integer.parseInt(getIntent().getStringExtra("pay_type"));
            }

            if (getIntent().getStringExtra("orderPrice") != null) {
                Double orderPrice = Double.parseDouble(getIntent().getStringExtra("orderPrice"));
            }

        } catch (Exception e) {
        }


        // The withdraw flow reuses this screen. It shows the title bar, hides both buttons and
        // sets the success text. With both buttons hidden and back disabled, only the title bar is
        // left for leaving.
        if (getIntent().getStringExtra("isFromWithDraw") != null &&
                getIntent().getStringExtra("isFromWithDraw").equals("1")) {

            custom_title.setVisibility(View.VISIBLE);

            btn_back.setVisibility(View.GONE);
            btn_gohome.setVisibility(View.GONE);
            tv_result.setText("兑换成功");
        } else {
            custom_title.setVisibility(View.GONE);
        }

        // These payType checks run after the withdraw branch, so for payType 14 the result text
        // set here replaces any text set above.
        if (payType == 9) {
            btn_back.setVisibility(View.GONE);
            btn_gohome.setText("返回至尊礼卡");
        }

        if (payType == 12) {
            btn_back.setText("查看账单");
        }

        if (payType == 14) {
            tv_result.setText("订单支付成功，可以去柜台取货！");
            btn_back.setText("查看订单");
        }

        if (payType == 15) {
            btn_back.setText("查看订单");
        }

        // User info is only fetched when an orderId is passed. Without one, the VIP popup can
        // never appear.
        if (getIntent().getStringExtra("orderId") != null) {
            orderId = getIntent().getStringExtra("orderId");

            apiClient.loadUserInfo(context, new ResultCallback() {
                @Override
                public void onSuccess(JSONObject data) {
                    Message msg = new Message();
                    msg.obj = data;
                    msg.what = 1;
                    messageHandler.sendMessage(msg);
                }

                @Override
                public void onFailure(int i) {
                }
            });

        }

        // Ask the server whether a coupon tip belongs to this order
        ActiveDialog dialog = new ActiveDialog(this);
        // pay_type is sent as its string form, for example "14", and orderId may be "".
        String type = "" + payType;
        ApiService.getInstance();
        JSONObject params = new JSONObject();
        params.put("id", orderId);
        params.put("pay_type", type);
        ApiClient.post(this, "https://mall.example/api/app/coupons/isCouponsTips", params, false,
                new HomeActiveCallback(dialog));
    }
}
