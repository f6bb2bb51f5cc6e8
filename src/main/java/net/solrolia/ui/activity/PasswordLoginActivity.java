/*
 * Phone-and-password login screen. onCreate inflates the layout, binds the views, and prefills the
 * phone field and agreement checkbox from intent extras. Every click goes through handleClick,
 * which switches on the view id. Login validates the input, then posts the mobile number, the
 * hashed password and device details. On success it stores the token and member fields on the
 * shared application object, posts a jump event and closes. dispatchTouchEvent hides the soft
 * keyboard when a press lands outside the two fields and the eye icon.
 */
package net.solrolia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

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
import net.solrolia.ui.activity.mysettings.ResetPasswordActivity;

import com.blankj.utilcode.util.ActivityUtils;
import org.greenrobot.eventbus.EventBus;
import com.blankj.utilcode.util.KeyboardUtils;
import common.util.StringUtils;

public class PasswordLoginActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.et_psw)
    public EditText et_psw;
    @BindView(R.id.checkbox_xieyi)
    public CheckBox checkbox_xieyi;
    @BindView(R.id.iv_eye)
    public ImageView iv_eye;
    /**
     * Assigned in onCreate, so it is null before then; the login callback writes the session into
     * it.
     */
    public SolroliaApplication application;
    public Context context;
    public ApiService requestHelper = ApiService.getInstance();
    /**
     * Starts false, and each eye tap flips it together with the icon and the field's masking.
     */
    public boolean passwordVisible;

    @OnClick({R.id.iv_back,R.id.tv_yinsi,R.id.tv_fuwu,R.id.btn_login,R.id.tv_reset,R.id.iv_eye,R.id.tv_authcode,R.id.tv_checktxt})
    public void handleClick(View view){
        switch (view.getId()){

            // Both ids simply close this screen.
            case R.id.iv_back:
            case R.id.tv_authcode:
                finish();
                break;
            // Both agreement links open the same web page activity, passing the page address under
            // the extra key extraUrl; only the agreement id differs.
            case R.id.tv_yinsi:
                Intent itnet = new Intent(context, CommonHtmlActivity.class);
                itnet.putExtra("extraUrl", "https://shop.example/app/#/agreement?id=2");
                ActivityUtils.startActivity(itnet);
                break;
            case R.id.tv_fuwu:
                 itnet = new Intent(context, CommonHtmlActivity.class);
                itnet.putExtra("extraUrl", "https://shop.example/app/#/agreement?id=1");
                ActivityUtils.startActivity(itnet);
                break;
            //登录
            case R.id.btn_login:
                // The checks run in order and stop at the first failure with a toast. A trimmed
                // phone such as 13800138000 has 11 characters and passes, while 12345 fails. The
                // password is not trimmed, so spaces count toward its minimum of 6.
                if(!checkbox_xieyi.isChecked()){
                    AppUtils.runOnUiThread("请勾选用户隐私协议！");
                    return;
                }else if(et_phone.getText().toString().trim().length()!=11){
                    AppUtils.runOnUiThread("请输入正确的手机号码！");
                    return;
                }else if(et_psw.getText().toString().length()<6){
                    AppUtils.runOnUiThread("密码长度不正确");
                    return;
                }
                String mobile = et_phone.getText().toString().trim();
                // Only the digestHex form of the typed password is sent, never the raw text.
                String password = AppUtils.digestHex(et_psw.getText().toString());
                ResultCallback callback = new ResultCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        JSONObject data = json.getJSONObject("data");
                        // The stored head is tokenHead followed directly by the token: a tokenHead
                        // of "X " and a token of abc give "X abc".
                        application.setTokenHead(data.getString("tokenHead") + data.getString("token"));
                        application.setToken(data.getString("token"));
                        application.setVipPrice(data.getString("vipPrice"));

                        JSONObject member = data.getJSONObject("member");
                        application.setUserId(member.getString("id"));
                        // getIntValue yields 0 when vip is missing, so the stored value is then
                        // "0".
                        application.setVip(String.valueOf(member.getIntValue("vip")));
                        // String.valueOf turns a missing agentLevel into the text "null".
                        application.setAgentLevel(String.valueOf(member.getString("agentLevel")));
                        SolroliaApplication.setMobile(member.getString("mobile"));
                        application.setHeadIcon(member.getString("icon"));
                        application.setNickName(member.getString("nickName"));
                        application.setInvitationCode(member.getString("invitationCode"));
                        // Other screens learn of the login through the EventBus event carrying
                        // jump=1, which is posted before finish.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("jump","1");
                        StringUtils.postEvent(jsonObject, EventBus.getDefault());
                        finish();

                    }
                    @Override
                    public void onFailure(int code) {

                    }
                };
                // The body holds the mobile, the hashed password, a fixed source of android, the
                // app version name, an empty sourceSecond and the device number.
                JSONObject object = StringUtils.jsonOf("mobile", mobile, "password", password);
                object.put("sourceFirst", "android");
                object.put("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
                object.put("sourceSecond", "");
                object.put("deviceNumber", requestHelper.application.deviceNumber);
                ApiClient.postString(context, "https://shop.example/api/app/auth/login/pwd/v2", object.toJSONString(), true, callback);
                break;
            //跳转到重置密码
            case R.id.tv_reset:
                Intent intent = new Intent(context, ResetPasswordActivity.class);
                ActivityUtils.startActivity(intent);
                break;
            case R.id.iv_eye:
                // HideReturnsTransformationMethod shows the text in plain form, and
                // PasswordTransformationMethod masks it again.
                if(passwordVisible){
                    iv_eye.setImageResource(R.mipmap.close_eye);
                    et_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                }else {
                    iv_eye.setImageResource(R.mipmap.open_eye);
                    et_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                 // 切换后将EditText光标置于末尾
                et_psw.setSelection(et_psw.getText().length());
                break;
            // Tapping the label text toggles the checkbox just as tapping the box itself does.
            case R.id.tv_checktxt:
                if(checkbox_xieyi.isChecked()) {
                    checkbox_xieyi.setChecked(false);
                }else{
                    checkbox_xieyi.setChecked(true);
                }
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
        // Binding must follow setContentView so the views exist before the lines below use them.
        ButterKnife.bind(this,this.getWindow().getDecorView());
        context = this;
        application = SolroliaApplication.instance;
        String phone = getIntent().getStringExtra("phone");
        // A missing extra becomes an empty string, so setSelection(0) places the cursor at the
        // start.
        phone = phone==null?"":phone;
        et_phone.setText(phone);
        et_phone.setSelection(phone.length());
        checkbox_xieyi.setChecked(getIntent().getBooleanExtra("isChecked", false));
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and every event is still passed to super so the views
        // receive their touches.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //点击位置需落在这些控件之外
            View v1 = et_phone;
            View v2 = et_psw;
            View v3 = iv_eye;
            if (isTouchOutside(ev, v1) && isTouchOutside(ev, v2)&& isTouchOutside(ev, v3)) {
                //隐藏键盘
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Compares the raw screen position of the touch with the view's on-screen box; the edges count
     * as inside. A view at left 100 that is 200 wide spans 100 to 300, so a touch at x 350 is
     * outside.
     */
    public final boolean isTouchOutside (MotionEvent ev,View v){
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        //判断当前触摸事件发生点的坐标是否落在该view的区域外
        if (ev.getRawX() < left || ev.getRawX() > right || ev.getRawY() < top || ev.getRawY() > bottom) {
            return true;
        } else {
            return false;
        }
    }
}
