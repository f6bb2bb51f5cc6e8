/*
 * Changes the account's mobile number in two stages on one screen. In stage one, smsType is 3 and
 * the number from the mobilePhone extra is shown masked and read-only; the user requests a code
 * for that number and enters it. A successful verifyAuthCode sends handler message 1, which clears
 * the form, makes the number editable and sets smsType to 4. In stage two the user types the new
 * number, requests a code for it and verifies it. The activity then posts a newMobile event and
 * finishes. The button label serves as the stage flag.
 */
package net.solrolia.ui.activity.mysettings;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiService;
import app.base.BaseActivity;
import app.update.AppUtils;
import app.update.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import common.util.StringUtils;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

import org.greenrobot.eventbus.EventBus;

public class ChangeMobilePhoneActivity extends BaseActivity{

    @BindView(R.id.et_mobile)
    public EditText et_mobile;

    @BindView(R.id.tv_change_bg)
    public TextView tv_change_bg;

    @BindView(R.id.tv_change_bg2)
    public TextView tv_change_bg2;

    @BindView(R.id.et_yzm)
    public EditText et_yzm;

    @BindView(R.id.tv_yzm)
    public TextView tv_yzm;

    @BindView(R.id.btn_next)
    public Button btn_next;

    @BindView(R.id.ll_bg)
    public LinearLayout ll_bg;

    @BindView(R.id.titlebar)
    public CustomTitleBar titleBar;

    /**
     * Starts as the number from the intent; in stage two it is overwritten with the typed number
     * each time a code is requested.
     */
    public String mobilePhone = "";
    public Context context;
    public ApiService accountManager = ApiService.getInstance();
    /**
     * timeout is the resend wait in seconds from the last send reply. countdown holds the seconds
     * still to wait and is reset to timeout when it reaches zero.
     */
    public int timeout = 0;
    public int countdown = 0;
    /**
     * Passed to both sendAuthCode and verifyAuthCode, so each stage requests and checks codes of
     * its own type.
     */
    public String smsType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile);
        ButterKnife.bind(this, this.getWindow().getDecorView());
        context = this;
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));

        et_mobile.setFocusableInTouchMode(false);
        et_mobile.setFocusable(false);

        mobilePhone = getIntent().getStringExtra("mobilePhone");

        // Only an 11-character value is masked: the regex keeps the first three and last four
        // digits, so 12345678901 is shown as 123****8901. Any other value leaves the field with
        // its layout text.
        if(mobilePhone != null && mobilePhone.length() == 11){
            et_mobile.setText(mobilePhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }

        btn_next.setText("下一步");

        smsType = "3";
    }

    @Override
    protected void onDestroy() {
        // Pending countdown ticks are removed so none runs against the views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // what 0: one tick of the verification code countdown; what 1: switch to binding the new number
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Example with timeout 60: the first tick shows 60 and leaves 59, and the
                    // sixtieth tick shows 1 and leaves 0. The tick one second later re-enables
                    // tv_yzm, about sixty seconds after the send.
                    if (countdown == 0) {
                        countdown = timeout;
                        tv_yzm.setText("重新获取");
                        tv_yzm.setEnabled(true);
                    } else {
                        tv_yzm.setEnabled(false);
                        tv_yzm.setText(countdown + "秒");
                        countdown--;
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;

                case 1:
                    et_mobile.setFocusableInTouchMode(true);
                    et_mobile.setFocusable(true);

                    tv_change_bg.setBackground(getDrawable(R.mipmap.change_bg2));
                    et_mobile.setText("");
                    et_yzm.setText("");

                    tv_change_bg2.setTextColor(getColor(R.color.text_green));
                    ll_bg.setBackgroundColor(getColor(R.color.fill_bg));

                    et_mobile.setHint("请输入手机号");

                    titleBar.setTitle("绑定新手机");
                    btn_next.setText("确定");
                    // Stops any stage-one countdown so tv_yzm can request a code for the new
                    // number at once.
                    handler.removeMessages(0);

                    tv_yzm.setText("获取验证码");
                    timeout = 0;
                    tv_yzm.setEnabled(true);
                    smsType = "4";

                    break;
            }
        }
    };


    // The number a code is sent to and checked for: the typed one when binding the new number,
    // otherwise the one passed in.
    private String numberToVerify() {
        return smsType.equals("4") ? et_mobile.getText().toString() : mobilePhone;
    }

    @OnClick({R.id.tv_yzm, R.id.btn_next})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_yzm:
                if (AppUtils.isBlank(numberToVerify())) {
                    AppUtils.runOnUiThread("请输入手机号码");
                    return;
                }
                // The typed number is copied first so the code is sent to the new number.
                if(smsType.equals("4")){
                    mobilePhone = et_mobile.getText().toString();
                }
                accountManager.sendAuthCode(context, mobilePhone, smsType, new ResultCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // timeout is read before the status check, and the countdown starts
                        // whatever the status is. A missing or non-numeric timeout makes parseInt
                        // throw.
                        timeout = Integer.parseInt(data.getString("timeout"));
                        if (jsonObject.getIntValue("status") != 1)
                            AppUtils.runOnUiThread("验证码已发送，请稍后再试!");
                        countdown = timeout;
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onFailure(int status) {
                    }
                });

                break;
            case R.id.btn_next:
                if(et_yzm.getText().toString().equals("")){
                    AppUtils.runOnUiThread("请输入验证码！");
                    return;
                }

                if(String.valueOf(numberToVerify()).equals("")){
                    AppUtils.runOnUiThread("请输入手机号码！");
                    return;
                }

                // The label reads 下一步 only in stage one, because message 1 changes it. So this
                // branch picks stage one's check against mobilePhone or stage two's check against
                // the typed number.
                if(btn_next.getText().toString().equals("下一步")){
                    accountManager.verifyAuthCode(context, smsType, mobilePhone, et_yzm.getText().toString(), new ResultCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onFailure(int status) {
                        }
                    });
                }else{
                    accountManager.verifyAuthCode(context, smsType, et_mobile.getText().toString(), et_yzm.getText().toString(), new ResultCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            AppUtils.runOnUiThread("手机号更换成功，请重新登录！");
                            JSONObject json = new JSONObject();
                            json.put("newMobile", et_mobile.getText().toString());
                            // The event carries the new number under newMobile, the key
                            // AppSettingsActivity's subscriber checks before logging out.
                            StringUtils.postEvent(json, EventBus.getDefault());
                            finish();
                        }

                        @Override
                        public void onFailure(int status) {
                        }
                    });
                }
                break;
        }
    }
}
