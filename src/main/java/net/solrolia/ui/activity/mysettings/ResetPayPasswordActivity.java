/*
 * Runs a two-step payment password reset: first the user requests and enters a verification code
 * for the stored phone number, then types a new six-digit payment password twice. onClickView
 * takes every click and branches on the view id; btn_next verifies the code, and its success posts
 * message 1 to countdownHandler, which hides the code form, shows the password form and stops the
 * code countdown. The countdown shares timeoutSeconds and remainingSeconds with the send-code
 * callback. onCreate must load and mask the stored number and set codeType before any click, and
 * onDestroy clears the handler queue.
 */
package net.solrolia.ui.activity.mysettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import app.api.ApiService;
import app.base.BaseActivity;
import app.update.AppUtils;
import app.update.ResultCallback;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.view.CustomTitleBar;

import com.blankj.utilcode.util.ActivityUtils;

import com.blankj.utilcode.util.KeyboardUtils;

public class ResetPayPasswordActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    public CustomTitleBar titleBar;
    @BindView(R.id.tv_change_bg)
    public TextView tv_change_bg;
    @BindView(R.id.tv_change_bg2)
    public TextView tv_change_bg2;
    @BindView(R.id.ll_bg)
    public LinearLayout ll_bg;
    @BindView(R.id.et_mobile)
    public EditText et_mobile;
    @BindView(R.id.tv_yzm)
    public TextView tv_yzm;
    @BindView(R.id.et_yzm)
    public EditText et_yzm;
    @BindView(R.id.ll_yzm)
    public LinearLayout ll_yzm;
    @BindView(R.id.rl_input_pwd)
    public RelativeLayout rl_input_pwd;
    @BindView(R.id.et_new_psw)
    public EditText et_new_psw;
    @BindView(R.id.et_confirm_psw)
    public EditText et_confirm_psw;
    @BindView(R.id.btn_next)
    public Button btn_next;
    @BindView(R.id.iv_eye1)
    public ImageView iv_eye1;
    @BindView(R.id.iv_eye2)
    public ImageView iv_eye2;

    public Context activityContext;
    public SolroliaApplication application;
    /**
     * Holds the number used for code requests; onCreate fills it from
     * SolroliaApplication.getMobile, and it is replaced by the field text only when codeType is
     * "4".
     */
    public String mobileNumber = "";
    public ApiService accountService = ApiService.getInstance();
    /**
     * Passed unchanged to sendAuthCode and verifyAuthCode; onCreate sets it to "5".
     */
    public String codeType = "";

    @OnClick({R.id.tv_yzm, R.id.btn_next, R.id.iv_eye1, R.id.iv_eye2, R.id.btn_next2})
    public void onClickView(View view) {
        if (view.getId() == R.id.btn_next) {
            // The code is checked before the mobile; et_mobile holds the masked text, so it is
            // empty only when no 11-character stored number was put into it.
            if (et_yzm.getText().toString().equals("")) {
                AppUtils.runOnUiThread("请输入验证码！");
                return;
            }
            if (et_mobile.getText().toString().equals("")) {
                AppUtils.runOnUiThread("请输入手机号码！");
                return;
            }
            // Verification runs only while the button shows the text set in onCreate; with any
            // other text the click passes the checks and does nothing.
            if (btn_next.getText().toString().equals("下一步")) {
                // Sends mobileNumber, not the masked field text, together with the typed code.
                accountService.verifyAuthCode(activityContext, codeType, mobileNumber, et_yzm.getText().toString(),
                        new ResultCallback() {
                            @Override
                            public void onSuccess(JSONObject resp) {
                                // Message 1 performs the switch to the password form on the main
                                // looper.
                                countdownHandler.sendEmptyMessage(1);
                            }

                            @Override
                            public void onFailure(int statusCode) {
                            }
                        });
            }
        }
        else if (view.getId() == R.id.tv_yzm) {
            // AppUtils.isBlank decides emptiness here, unlike the equals("") checks used for
            // btn_next.
            if (AppUtils.isBlank(et_mobile.getText().toString())) {
                AppUtils.runOnUiThread("请输入手机号码");
                return;
            }

            // The typed number is used only for code type "4"; otherwise the stored number from
            // onCreate is kept.
            if (codeType.equals("4")) {
                mobileNumber = et_mobile.getText().toString();
            }
            accountService.sendAuthCode(activityContext, mobileNumber, codeType, new ResultCallback() {
                @Override
                public void onSuccess(JSONObject resp) {
                    JSONObject data = resp.getJSONObject("data");
                    // parseInt throws NumberFormatException if the timeout is not a plain integer
                    // string, and the countdown then never starts.
                    timeoutSeconds = Integer.parseInt(data.getString("timeout"));
                    int status = resp.getIntValue("status");
                    if (status != 1) {
                        AppUtils.runOnUiThread("验证码已发送，请稍后再试!");
                    }
                    // The countdown starts whether or not status is 1.
                    remainingSeconds = timeoutSeconds;
                    countdownHandler.sendEmptyMessage(0);
                }

                @Override
                public void onFailure(int statusCode) {
                }
            });

        }
        else if (view.getId() == R.id.iv_eye1) {
            // Each eye icon toggles its own flag and field, so the two password fields are shown
            // or hidden independently.
            if (newPswVisible) {
                iv_eye1.setImageResource(R.mipmap.close_eye);
                et_new_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                newPswVisible = false;
            } else {
                iv_eye1.setImageResource(R.mipmap.open_eye);
                et_new_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                newPswVisible = true;
            }
            // Puts the cursor back at the end of the text after the transformation change.
            et_new_psw.setSelection(et_new_psw.getText().length());
        }
        else if (view.getId() == R.id.iv_eye2) {
            if (confirmPswVisible) {
                iv_eye2.setImageResource(R.mipmap.close_eye);
                et_confirm_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                confirmPswVisible = false;
            } else {
                iv_eye2.setImageResource(R.mipmap.open_eye);
                et_confirm_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                confirmPswVisible = true;
            }
            et_confirm_psw.setSelection(et_confirm_psw.getText().length());
        }
        else if (view.getId() == R.id.btn_next2) {
            // The keyboard is hidden before the checks, so it closes even when the input is
            // rejected.
            KeyboardUtils.hideSoftInput(this);
            // Both fields must be exactly six characters long and equal; for example 123456 and
            // 123465 pass the length check but fail the match.
            if (et_confirm_psw.getText().length() == 6 && et_new_psw.getText().length() == 6) {
                if (et_confirm_psw.getText().toString().equals(et_new_psw.getText().toString())) {
                    accountService.setPaymentCode(activityContext,
                            AppUtils.digestHex(et_confirm_psw.getText().toString()), new ResultCallback() {
                                @Override
                                public void onSuccess(JSONObject resp) {
                                    Intent intent = new Intent(activityContext, SettingsPayPasswordSuccessActivity.class);
                                    // On success the success screen opens with type "2", and this
                                    // activity finishes so it is not left in the back stack.
                                    intent.putExtra("type", "2");
                                    ActivityUtils.startActivity(intent);
                                    finish();
                                }

                                @Override
                                public void onFailure(int statusCode) {

                                }
                            });
                }
                else
                    AppUtils.runOnUiThread("两次支付密码不一致！");
            }
            else
                AppUtils.runOnUiThread("请输入6位支付密码！");
        }

    }

    // Message 0 drives the code countdown, message 1 switches to the new password form
    public Handler countdownHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // With timeout 2 the label shows 2秒 and then 1秒, and the third tick re-enables
                    // the button with the retry text and reloads remainingSeconds.
                    if (remainingSeconds == 0) {
                        remainingSeconds = timeoutSeconds;
                        tv_yzm.setText("重新获取");
                        tv_yzm.setEnabled(true);
                    } else {
                        tv_yzm.setEnabled(false);
                        tv_yzm.setText(remainingSeconds + "秒");
                        remainingSeconds--;
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
                case 1:
                    rl_input_pwd.setVisibility(View.VISIBLE);
                    ll_yzm.setVisibility(View.GONE);
                    btn_next.setVisibility(View.GONE);
                    // Restyles the header to mark the second step and retitles the bar.
                    tv_change_bg.setBackground(getDrawable(R.mipmap.change_bg2));
                    tv_change_bg2.setTextColor(getColor(R.color.text_green));
                    ll_bg.setBackgroundColor(getColor(R.color.fill_bg));
                    titleBar.setTitle("重置密码");
                    // Each tick exists only as one pending message 0, so removing it ends the
                    // countdown.
                    countdownHandler.removeMessages(0);
                    timeoutSeconds = 0; // Reset time
                    break;
            }
        }
    };
    /**
     * These fields are declared after countdownHandler but are still set when the object is
     * constructed, well before any message is handled.
     */
    public int timeoutSeconds = 0;
    public int remainingSeconds = 0;
    public boolean newPswVisible;
    public boolean confirmPswVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pay_password);
        ButterKnife.bind(this, getWindow().getDecorView());
        activityContext = this;
        application = SolroliaApplication.instance;
        AppUtils.setStatusBarColor(ResetPayPasswordActivity.this,
                getColor(R.color.colorPrimaryDark));
        // Making the number field non-focusable keeps the masked text from being edited.
        et_mobile.setFocusableInTouchMode(false);
        et_mobile.setFocusable(false);
        // For example 12345678901 is shown as 123****8901; a null, non-digit or other-length
        // number leaves the field with its layout text, while mobileNumber still holds that value
        // for code requests.
        mobileNumber = SolroliaApplication.getMobile();
        // Mask the middle four digits of the stored number
        if (mobileNumber != null && mobileNumber.length() == 11)
            et_mobile.setText(mobileNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        btn_next.setText("下一步");
        // Sets the code type used by every later code request unless something changes it first.
        codeType = "5";
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message and callback, stopping the countdown before
        // the views go away.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
