/*
 * Runs a two-step screen: first the user's stored mobile number is checked with an SMS code, then
 * a form for payee account, real name and ID number is shown and submitted. Tapping tv_yzm
 * requests a code, and its success starts a one-second countdown driven by message 0 on
 * timerHandler. Tapping btn_next checks the entered code, and its success posts message 1, which
 * swaps the layout to the account form and stops the countdown. Tapping btn_next2 posts the form,
 * then saves the values on the application and opens the success screen. phoneNumber, bindType,
 * timeoutSeconds and countdownRemaining are shared by the click handler, the network callbacks and
 * timerHandler.
 */
package net.solrolia.ui.activity.mysettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiService;
import app.base.BaseActivity;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.view.CustomTitleBar;
import com.blankj.utilcode.util.KeyboardUtils;

/** 验证手机 */
public class CheckMobileActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public CustomTitleBar titleBar;
    @BindView(R.id.tv_change_bg)
    public TextView tv_change_bg;
    @BindView(R.id.tv_change_bg2)
    public TextView tv_change_bg2;

    //验证手机
    @BindView(R.id.et_mobile)
    public EditText et_mobile;
    @BindView(R.id.tv_yzm)
    public TextView tv_yzm;
    @BindView(R.id.et_yzm)
    public EditText et_yzm;
    @BindView(R.id.btn_next)
    public Button btn_next;
    @BindView(R.id.ll_bg)
    public LinearLayout ll_bg;
    @BindView(R.id.ll_yzm)
    public LinearLayout ll_yzm;
    //修改支付宝账号
    @BindView(R.id.et_account)
    public EditText et_account;
    @BindView(R.id.et_true_name)
    public EditText et_true_name;
    @BindView(R.id.et_idcard)
    public EditText et_idcard;
    @BindView(R.id.rl_input_pwd)
    public RelativeLayout rl_input_pwd;

    /**
     * Application singleton; its invitationCode, payeeName and idCardId fields carry the account
     * form values between visits.
     */
    public SolroliaApplication application;
    public Context context;
    /**
     * Unmasked number sent to the API; the field only ever shows the masked form.
     */
    public String phoneNumber = "";//电话号码
    public ApiService smsManager = ApiService.getInstance();
    /**
     * Code lifetime from the send response, reused to reset the countdown; zeroed once
     * verification succeeds.
     */
    public int timeoutSeconds = 0; //短信时效
    /**
     * Seconds still shown on tv_yzm; message 0 counts it down to zero.
     */
    public int countdownRemaining = 0; //当前剩余秒数
    /**
     * Set to "3" in onCreate; the send branch reads the number from et_mobile only when this is
     * "4".
     */
    public String bindType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_alipay_account);
        ButterKnife.bind(this, getWindow().getDecorView());

        this.context = this;
        application = SolroliaApplication.instance;
        AppUtils.setStatusBarColor(CheckMobileActivity.this, getColor(R.color.colorPrimaryDark));
        // Making the field unfocusable keeps the user from editing the number that will be
        // verified.
        et_mobile.setFocusableInTouchMode(false);
        et_mobile.setFocusable(false);
        phoneNumber = SolroliaApplication.getMobile();
        // Only an exactly 11-character number is masked and shown, so anything else leaves the
        // field empty and the send branch then stops at its blank check.
        if (phoneNumber != null && phoneNumber.length() == 11) {
            // Keeps the first three and last four digits, e.g. "12345678901" becomes
            // "123****8901".
            et_mobile.setText(phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }

        // The verify branch in onClickView runs only while the button text equals this string.
        btn_next.setText("下一步");
        bindType = "3";
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so the handler does not update views after the activity
        // is gone.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.btn_next, R.id.tv_yzm, R.id.btn_next2})
    public void onClickView(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_next) {
            // The code is checked before the number, so an empty code prompt wins when both are
            // blank.
            if (et_yzm.getText().toString().equals("")) {
                AppUtils.runOnUiThread("请输入验证码！");
                return;
            }
            if (et_mobile.getText().toString().equals("")) {
                AppUtils.runOnUiThread("请输入手机号码！");
                return;
            }
            if (btn_next.getText().toString().equals("下一步")) {
                //验证验证码
                smsManager.verifyAuthCode(context, bindType, phoneNumber, et_yzm.getText().toString(), new ResultCallback() {
                    @Override
                    public void onSuccess(JSONObject responseObj) {
                        // Switching to step two goes through the handler so the view changes run
                        // on the main looper.
                        timerHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onFailure(int code) {
                    }
                });

            }
        } else if (viewId == R.id.tv_yzm) {
            //发送短信验证码
            if (AppUtils.isBlank(et_mobile.getText().toString())) {
                AppUtils.runOnUiThread("请输入手机号码");
                return;
            }
            if (bindType.equals("4")) {
                phoneNumber = et_mobile.getText().toString();
            }
            smsManager.sendAuthCode(context, phoneNumber, bindType, new ResultCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Reads data.timeout as a string; Integer.parseInt throws
                    // NumberFormatException if it is not a whole number.
                    JSONObject body = response.getJSONObject("data");
                    timeoutSeconds = Integer.parseInt(body.getString("timeout"));
                    int status = response.getIntValue("status");
                    // A status other than 1 only shows a prompt; the countdown below still starts
                    // with the returned timeout.
                    if (status != 1) {
                        AppUtils.runOnUiThread("验证码已发送，请稍后再试!");
                    }
                    // With timeout 60 the first tick shows "60秒" at once, then 59 one second
                    // later, down to "1秒"; the next tick sees 0, resets to 60 and re-enables the
                    // button with "重新获取".
                    countdownRemaining = timeoutSeconds;
                    timerHandler.sendEmptyMessage(0);
                }
                @Override
                public void onFailure(int code) {
                }
            });
        } else if (viewId == R.id.btn_next2) {
            //下一步
            KeyboardUtils.hideSoftInput(this);
            // Fields are checked in order, so only the first empty one is reported.
            if (et_account.getText().toString().equals("")) {
                AppUtils.runOnUiThread("请输入支付宝账号！");
                return;
            }
            if (et_true_name.getText().toString().equals("")) {
                AppUtils.runOnUiThread("请输入实名认证姓名！");
                return;
            }
            if (et_idcard.getText().toString().equals("")) {
                AppUtils.runOnUiThread("请输入身份证号码！");
                return;
            }

            ResultCallback callback = new ResultCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    // Values are stored only after the server accepts them, so the form on a later
                    // visit (message 1) is filled with the last successful submission.
                    application.invitationCode = et_account.getText().toString().trim();
                    application.payeeName = et_true_name.getText().toString().trim();
                    application.idCardId = et_idcard.getText().toString().trim();
                    Intent intent = new Intent(context, SettingsPayPasswordSuccessActivity.class);
                    // The "type" extra tells the success screen which flow finished; a failed
                    // submission leaves the form open.
                    intent.putExtra("type", "4");
                    ActivityUtils.startActivity(intent);
                    finish();
                }

                @Override
                public void onFailure(int code) {
                }
            };
            //提交修改支付宝账号
            JSONObject params = new JSONObject();
            // Values are trimmed here, but the emptiness checks above use the untrimmed text, so a
            // field of only spaces passes them and is sent as an empty string.
            params.put("trueName", et_true_name.getText().toString().trim());
            params.put("payeeAccount", et_account.getText().toString().trim());
            params.put("idNumber", et_idcard.getText().toString().trim());
            params.put("sourceFirst", "android");
            params.put("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
            params.put("sourceSecond", "");
            params.put("deviceNumber", smsManager.application.deviceNumber);
            ApiClient.post(context, "https://app.example/api/app/alipay/updateBind", params.toJSONString(), false, callback);
        }
    }

    /**
     * Bound to the main looper so the network callbacks can post view updates from any thread.
     */
    public Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://更新验证码按钮
                    // Resetting to timeoutSeconds here means a later message 0 would start a fresh
                    // countdown of the same length.
                    if (countdownRemaining == 0) {
                        countdownRemaining = timeoutSeconds;
                        tv_yzm.setText("重新获取");
                        tv_yzm.setEnabled(true);
                    } else {
                        // The button stays disabled while counting, so no new code can be
                        // requested mid-countdown.
                        tv_yzm.setEnabled(false);
                        tv_yzm.setText(countdownRemaining + "秒");
                        countdownRemaining--;
                        // Each tick schedules the next, so one message 0 drives the whole
                        // countdown until it reaches zero or is removed.
                        timerHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
                case 1://显示支付宝账号输入
                    rl_input_pwd.setVisibility(View.VISIBLE);
                    ll_yzm.setVisibility(View.GONE);
                    btn_next.setVisibility(View.GONE);
                    // Prefills the form from values saved by an earlier successful submission;
                    // these may be null on first use.
                    et_account.setText(application.invitationCode);
                    et_true_name.setText(application.payeeName);
                    et_idcard.setText(application.idCardId);
                    tv_change_bg.setBackground(getDrawable(R.mipmap.change_bg2));
                    tv_change_bg2.setTextColor(getColor(R.color.text_green));
                    ll_bg.setBackgroundColor(getColor(R.color.fill_bg));
                    titleBar.setTitle("修改支付宝账号");
                    // Cancels any scheduled tick so the hidden code button stops counting once
                    // step two is shown.
                    timerHandler.removeMessages(0);
                    timeoutSeconds = 0;
                    break;
            }
        }
    };
}
