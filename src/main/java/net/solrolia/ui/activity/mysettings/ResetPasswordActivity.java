/*
 * Runs a password reset screen: the user enters an 11-character phone number, requests a
 * verification code, types the code and a new password, and submits them. Clicks on the code
 * button, the eye icon and the done button all arrive in handleOnclick, which checks the fields
 * and then calls ApiService or ApiClient with callbacks. A successful code request stores the
 * server timeout and starts countdownHandler, which ticks once per second on the main looper using
 * the shared timeoutSeconds and remainingSeconds fields. The view fields are only filled by
 * ButterKnife.bind in onCreate, and onDestroy clears pending handler messages so no tick runs
 * after the activity is gone.
 */
package net.solrolia.ui.activity.mysettings;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;


import common.util.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.et_psw)
    public EditText et_psw;
    @BindView(R.id.iv_eye)
    public ImageView iv_eye;
    @BindView(R.id.et_yzm)
    public EditText et_yzm;
    @BindView(R.id.tv_getCode)
    public TextView tv_getCode;
    /**
     * Records whether et_psw currently shows its text; it starts false, so the first eye tap
     * reveals the text, and each later tap flips it.
     */
    public boolean passwordVisible;
    /**
     * Set to this in onCreate and passed as the context for network calls; it is null before then.
     */
    public Context activityContext;
    public ApiService accountService = ApiService.getInstance();
    /**
     * timeoutSeconds keeps the last countdown length from the server; remainingSeconds is the next
     * number the code button shows and counts down to zero.
     */
    public int timeoutSeconds = 0;
    public int remainingSeconds = 0;

    @OnClick({R.id.tv_getCode, R.id.iv_eye, R.id.btn_done})
    public void handleOnclick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // Only the trimmed length is checked, so any 11 characters pass; the untrimmed
                // text is what gets passed on.
                if (et_phone.getText().toString().trim().length() != 11) {
                    AppUtils.runOnUiThread("请输入正确的手机号！");
                    return;
                }
                // The literal "3" is passed through unchanged as the code type argument of
                // sendAuthCode.
                accountService.sendAuthCode(activityContext, et_phone.getText().toString(),
                        "3",  new ResultCallback() {
                            @Override
                            public void onSuccess(JSONObject resp) {
                                JSONObject data = resp.getJSONObject("data");
                                // parseInt throws NumberFormatException if the timeout is not a
                                // plain integer string, and the countdown then never starts.
                                timeoutSeconds = Integer.parseInt(data.getString("timeout"));
                                int status = resp.getIntValue("status");
                                // A status other than 1 still starts the countdown below with the
                                // returned timeout; the message only tells the user a code was
                                // already sent.
                                if (status != 1)
                                    AppUtils.runOnUiThread("验证码已发送，请稍后再试!");
                                // Seeds the countdown; with timeout "60" the first tick shows 60秒
                                // at once and 1秒 appears fifty-nine seconds later.
                                remainingSeconds = timeoutSeconds;
                                countdownHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onFailure(int statusCode) {
                            }
                        });
                break;
            case R.id.iv_eye:
                if (passwordVisible) {
                    iv_eye.setImageResource(R.mipmap.close_eye);
                    et_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                } else {
                    iv_eye.setImageResource(R.mipmap.open_eye);
                    et_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                // Puts the cursor back at the end of the text after the transformation change.
                et_psw.setSelection(et_psw.getText().length());
                break;
            case R.id.btn_done:
                // Checks run in the order phone, code, password; the first failure reports its
                // message and stops the submit.
                if (et_phone.getText().toString().trim().length() != 11) {
                    AppUtils.runOnUiThread("请输入正确的手机号！");
                    return;
                }
                if (et_yzm.getText().toString().trim().length() == 0) {
                    AppUtils.runOnUiThread("请输入验证码！");
                    return;
                }
                // Requires at least six characters after trimming; no upper limit is checked here.
                if (et_psw.getText().toString().trim().length() < 6) {
                    AppUtils.runOnUiThread("请输入正确的新密码！");
                    return;
                }
                String mobile = et_phone.getText().toString();
                String authCode = et_yzm.getText().toString();
                // Only the hex digest from AppUtils.digestHex is sent, not the typed text.
                String password = AppUtils.digestHex(et_psw.getText().toString());
                ResultCallback callback = new ResultCallback() {
                    @Override
                    public void onSuccess(JSONObject resp) {
                        AppUtils.runOnUiThread("密码重置成功！");
                        // When the screen was opened with a fromAccountsafe extra of any value, a
                        // map with newMobile set to "1" is posted through the default EventBus
                        // before the activity closes.
                        if (getIntent().getStringExtra("fromAccountsafe") != null)
                            StringUtils.postEvent(StringUtils.mapOf("newMobile", "1"), EventBus.getDefault());
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode) {
                    }
                };
                // The body combines mobile, code and digested password with source fields, the app
                // version name and the device number held by the service's application object, and
                // is sent as a JSON string.
                JSONObject params = StringUtils.jsonOf("mobile", mobile, "authCode", authCode);
                params.put("password", password);
                params.put("sourceFirst", "android");
                params.put("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
                params.put("sourceSecond", "");
                params.put("deviceNumber", accountService.application.deviceNumber);
                ApiClient.post(activityContext, "https://app-api.example/api/app/auth/reset/pwd",
                        params.toJSONString(), true, callback);
                break;
        }
    }

    // Message 0 drives the one-second countdown on the code button
    public Handler countdownHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Trace with timeout 3: ticks show 3秒, 2秒 and 1秒 a second apart; the fourth
                    // tick sees zero, re-enables the button with the retry text and reloads
                    // remainingSeconds for the next request.
                    if (remainingSeconds == 0) {
                        remainingSeconds = timeoutSeconds;
                        tv_getCode.setText("重新获取");
                        tv_getCode.setEnabled(true);
                    } else {
                        // Disabling the button keeps taps from starting a second tick chain while
                        // one is running.
                        tv_getCode.setEnabled(false);
                        tv_getCode.setText(remainingSeconds + "秒");
                        remainingSeconds--;
                        // Each tick schedules exactly one successor, so the chain ends only at
                        // zero or when onDestroy removes the pending message.
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        AppUtils.setStatusBarColor(ResetPasswordActivity.this, getColor(R.color.colorPrimaryDark));
        // Binding must happen before any click handler or countdown tick reads the view fields.
        ButterKnife.bind(this, getWindow().getDecorView());
        activityContext = this;
        SolroliaApplication application = SolroliaApplication.instance;
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending message and callback, which stops the countdown
        // before the views go away.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
