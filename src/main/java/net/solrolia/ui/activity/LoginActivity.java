/*
 * Runs SMS-code login. The code button asks the server for a code and starts a once-per-second
 * countdown on countdownHandler. The login button checks the agreement box, the code and the
 * phone, then posts them with the referral id and device number. It stores the returned token and
 * member profile on the application object and leaves through navigateAfterLogin. An EventBus
 * subscription, held from onCreate until onDestroy, lets another screen finish the login by
 * posting a JsonHolder with a "jump" key. Touches outside both inputs and the code button hide the
 * keyboard.
 */
package net.solrolia.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import app.api.ApiService;
import app.base.BaseActivity;
import app.model.JsonHolder;
import app.popup.ActiveDialog;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_getCode)
    public TextView tv_getCode;
    @BindView(R.id.et_yzm)
    public EditText et_yzm;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.checkbox_xieyi)
    public CheckBox checkbox_xieyi;

    public SolroliaApplication app;
    public Context context;
    /**
     * codeTimeout holds the seconds the server gave for the last code. countdown is the value
     * shown next on tv_getCode, and it is reset to codeTimeout once it reaches zero.
     */
    public int codeTimeout = 0, countdown = 0;
    public ApiService authApi = ApiService.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the views exist; it fills the @BindView fields and
        // wires every listed click to handleClick.
        ButterKnife.bind(this, getWindow().getDecorView());
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
        context = this;
        app = SolroliaApplication.instance;
        // Pairs with the unregister in onDestroy; without it onReceiveMsg never fires.
        EventBus.getDefault().register(this);
        String mobile = SolroliaApplication.getMobile();
        // The stored mobile may be null; using an empty string puts the cursor at position 0
        // instead of failing on length().
        if (mobile == null) mobile = "";
        et_phone.setText(mobile);
        et_phone.setSelection(mobile.length());
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(JsonHolder jsonHolder){
        // Every JsonHolder on the default bus lands here on the main thread, including the
        // extraUrl one that navigateAfterLogin posts. Only a non-null "jump" string navigates,
        // after clearing the reminder flag as a normal login does.
        JSONObject json = jsonHolder.json;
        if(json.getString("jump")!=null){
            ActiveDialog.isReminded = false;
            navigateAfterLogin();
        }
    }

    //登录成功后跳转到其他页面
    public final void navigateAfterLogin(){
        // MainActivity is the default target. Later checks replace the intent, so fromFarm wins
        // over from_contactCustomer, which wins over the main screen.
        Intent it = new Intent(context, MainActivity.class);
        if(getIntent().getStringExtra("tagIndex")!=null){
            it.putExtra("tagIndex", getIntent().getStringExtra("tagIndex"));
        }
        // extraUrl is not put on the intent but posted on the bus, so only subscribers registered
        // at that moment receive it.
        if(getIntent().getStringExtra("extraUrl")!=null) {
            JSONObject json = new JSONObject();
            json.put("extraUrl", getIntent().getStringExtra("extraUrl"));
            EventBus.getDefault().post(new JsonHolder(json));
        }
        if(getIntent().getStringExtra("from_contactCustomer")!=null){
            String extraUrl = getIntent().getStringExtra("from_contactCustomer");
            it = new Intent(context, CommonHtmlActivity.class);
            // Each user field is URL-encoded and appended with a leading "&", so the incoming URL
            // must already carry a query string. Replacing the intent here drops any tagIndex set
            // above.
            it.putExtra("extraUrl", (extraUrl + "&partnerid=" + Uri.encode(app.userId) + "&uname=" + Uri.encode(app.nickName) + "&face=" + Uri.encode(app.getHeadIcon()) + "&tel=" + Uri.encode(SolroliaApplication.getMobile()) + "&source=2"));
            it.putExtra("showTitlebar", "专属客服");
        }
        if(getIntent().getStringExtra("fromFarm") != null) {
            it = new Intent(context, MyFarmActivity.class);
        }

        ActivityUtils.startActivity(it);
        // Finishing removes the login screen, so going back from the next screen does not return
        // here.
        finish();
    }

    /**
     * Compares raw screen coordinates with the view's on-screen box, and edges count as inside.
     * Example: a view at x 100 with width 50 treats rawX 150 as inside and 151 as outside.
     */
    public final boolean isOutsideView(MotionEvent event, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];

        return event.getRawX() < viewX
                || event.getRawX() > viewX + view.getWidth()
                || event.getRawY() < viewY
                || event.getRawY() > viewY + view.getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture is checked; the keyboard hides only if it lands
        // outside all three views.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOutsideView(event, et_phone) &&isOutsideView(event, et_yzm) && isOutsideView(event, tv_getCode)) {
                // 点击在输入框之外时隐藏软键盘
                KeyboardUtils.hideSoftInput(this);
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }

    // 0：验证码倒计时；1：读取剪贴板中的邀请码
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each tick shows countdown, decrements it and reschedules itself one second
                // later. Example: with codeTimeout 3, the label shows 3秒, 2秒 and 1秒, and about
                // three seconds after the first tick it is re-enabled as 重新获取.
                case 0:
                    if (countdown == 0) {
                        countdown = codeTimeout;
                        tv_getCode.setText("重新获取");
                        tv_getCode.setEnabled(true);
                    } else {
                        tv_getCode.setEnabled(false);
                        tv_getCode.setText(countdown + "秒");
                        countdown--;
                        countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                    }
                    break;
                case 1:
                    // The clipboard is used only if its text contains the invite marker and its
                    // second "_"-separated part is numeric. For example, a second part of 123
                    // makes 123 the recommend id that login later sends.
                    if (AppUtils.getClipboardText(context) == null) return;
                    if(!AppUtils.getClipboardText(context).contains("ttjInviteCode")) return;
                    String[] parts = AppUtils.getClipboardText(context).split("_");
                    if (parts.length > 1 && AppUtils.isNumeric(parts[1])) app.setRecommendId(parts[1]);
                    break;
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.tv_fuwu, R.id.tv_yinsi, R.id.tv_getCode, R.id.btn_login,
            R.id.tv_regist, R.id.tv_psw_login, R.id.tv_checktxt, R.id.checkbox_xieyi})
    public void handleClick(View v) {
        if(v.getId() == R.id.btn_login) {
            // Checks run in a fixed order (agreement box, code, phone), and only the first failure
            // is shown.
            boolean canNext = true;
            if (!checkbox_xieyi.isChecked()) {
                canNext = false;
                AppUtils.runOnUiThread("请勾选用户隐私协议！");
            } else if (AppUtils.isBlank(et_yzm.getText().toString())) {
                canNext = false;
                AppUtils.runOnUiThread("请输入验证码");
            } else if (et_phone.getText().toString().trim().length() != 11) {
                canNext = false;
                AppUtils.runOnUiThread("请输入正确手机号码");
            }
            if(!canNext) return;

            JSONObject params = new JSONObject();
            params.put("mobile", et_phone.getText().toString().trim());
            params.put("authCode", et_yzm.getText().toString());
            // This may be the id picked up from the clipboard by message 1.
            params.put("recommendId", app.getRecommendId());
            params.put("sourceFirst", "android");
            params.put("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
            params.put("sourceSecond", "");
            params.put("deviceNumber", authApi.application.deviceNumber);
            ApiClient.post(context, "https://shop.example/api/app/auth/login/sms/v2", params.toJSONString(), true, new ResultCallback() {

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    JSONObject json = jsonObject.getJSONObject("data");
                    // tokenHead is saved as tokenHead followed by token, while token is also saved
                    // on its own.
                    app.setTokenHead(json.getString("tokenHead") + json.getString("token"));
                    app.setToken(json.getString("token"));
                    app.setVipPrice(json.getString("vipPrice"));
                    JSONObject member = json.getJSONObject("member");
                    app.setUserId(member.getString("id"));
                    // getIntValue turns a missing vip into 0, so the stored value is "0".
                    app.setVip(String.valueOf(member.getIntValue("vip")));
                    app.setAgentLevel(String.valueOf(member.getString("agentLevel")));
                    SolroliaApplication.setMobile(member.getString("mobile"));
                    app.setHeadIcon(member.getString("icon"));
                    app.setNickName(member.getString("nickName"));
                    app.setInvitationCode(member.getString("invitationCode"));

                    ActiveDialog.isReminded = false;

                    navigateAfterLogin();
                }

                @Override
                public void onFailure(int errorCode) {
                    // Only code 201 is handled: it opens registration with the trimmed phone
                    // filled in, and this screen stays open underneath.
                    if(errorCode == 201){
                        Intent it = new Intent(context, RegisterActivity.class);
                        it.putExtra("mobile", et_phone.getText().toString().trim());
                        ActivityUtils.startActivity(it);
                    }
                }
            });
        }
        else if (v.getId() == R.id.tv_getCode) {
            // Only blankness is checked before requesting a code; the 11-digit rule applies only
            // at login.
            if (AppUtils.isBlank(et_phone.getText().toString())) {
                AppUtils.runOnUiThread("请输入手机号码");
                return;
            }
            authApi.sendAuthCode(context, et_phone.getText().toString(), "1", new ResultCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The timeout must be a numeric string, because it sets both the stored
                    // timeout and the first countdown value.
                    codeTimeout = Integer.parseInt(data.getString("timeout"));
                    if (jsonObject.getIntValue("status") == 1) ;
                    else AppUtils.runOnUiThread("验证码已发送，请稍后再试!");
                    countdown = codeTimeout;
                    // The countdown starts whatever the status, and the first tick runs at once
                    // rather than after a second.
                    countdownHandler.sendEmptyMessage(0);
                }
                @Override
                public void onFailure(int errorCode) {

                }
            });
        }
        else if (v.getId() == R.id.tv_fuwu) {
            Intent it = new Intent(context, CommonHtmlActivity.class);
            it.putExtra("extraUrl", "https://shop.example/app/#/agreement?id=1");
            ActivityUtils.startActivity(it);
        }
        else if (v.getId() == R.id.tv_yinsi) {
            Intent it = new Intent(context, CommonHtmlActivity.class);
            it.putExtra("extraUrl", "https://shop.example/app/#/agreement?id=2");
            ActivityUtils.startActivity(it);
        }
        else if(v.getId() == R.id.iv_back){
            finish();
        }
        else if(v.getId() == R.id.tv_regist){
            ActivityUtils.startActivity(new Intent(context, RegisterActivity.class));
        }
        else if(v.getId() == R.id.tv_psw_login){
            // Passes the typed phone and the agreement state so the password screen can start from
            // the same values.
            ActivityUtils.startActivity(new Intent(context, PasswordLoginActivity.class).putExtra("phone", et_phone.getText().toString()).putExtra("isChecked", checkbox_xieyi.isChecked()));
        }
        else if(v.getId() == R.id.tv_checktxt){
            // Toggles the box so that tapping the text row acts like tapping the checkbox.
            if(checkbox_xieyi.isChecked()){
                checkbox_xieyi.setChecked(false);
            }else{
                checkbox_xieyi.setChecked(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending ticks stops the handler from updating views of a destroyed screen.
        countdownHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
