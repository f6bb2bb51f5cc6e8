/*
 * Runs the phone-number sign-up screen: ButterKnife binds the views, onCreate asks for the region
 * list, and a delayed handler message reads an invite id from the clipboard. Requesting a code
 * posts the phone number with device details. On success it drives a once-a-second countdown
 * through the main-thread handler. Registering checks the form and sends a password digest with
 * the region ids chosen in the city picker. It then stores the returned token and member fields in
 * the application object, wipes the clipboard, posts an event and closes. The handler, countdown
 * fields and picker ids are state shared by these paths.
 */
package net.solrolia.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citycustome.CustomCityPicker;
import com.tencent.smtt.sdk.WebSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.api.ApiService;
import app.base.BaseActivity;
import app.ui.callback.RegionListCallback;
import app.ui.callback.SecuritySessionThread;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import common.util.StringUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.DeviceUtils;

import net.security.device.api.SecuritySession;
import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;


public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_address)
    public TextView et_address;
    @BindView(R.id.et_yzm)
    public EditText et_yzm;
    @BindView(R.id.iv_eye)
    public ImageView iv_eye;
    @BindView(R.id.et_psw)
    public EditText et_psw;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.tv_getCode)
    public TextView tv_getCode;

    @BindView(R.id.checkbox_xieyi)
    public CheckBox checkbox_xieyi;
    @BindView(R.id.rl_address)
    public RelativeLayout location_rl;
    /**
     * Set to this activity in onCreate; the clipboard message and every request read it, so they
     * depend on onCreate having run first.
     */
    public Context context;
    /**
     * Starts false to match the masked password field; only the eye icon flips it.
     */
    public boolean passwordVisible;
    /**
     * Seconds returned by each code request; the countdown is reset to this value when it reaches
     * zero.
     */
    public int timeout = 0;
    /**
     * Seconds still shown on the code button; the handler lowers it by one per tick until zero.
     */
    public int countdown = 0;
    /**
     * Created once in onCreate and given a fresh config on every address-row click.
     */
    public CustomCityPicker cityPicker = null;
    /**
     * Region ids from the picker, sent with registration; they stay empty strings until the first
     * selection.
     */
    public String provinceId = "";
    public String cityId = "";
    public String districtId = "";
    public ApiService apiManager = ApiService.getInstance();
    /**
     * Not assigned in this class; both the code request and registration read its session field,
     * so it must be set before either button is pressed.
     */
    public SecuritySession securitySession;

    /**
     * Handed to the picker each time it opens; an empty list gives the picker nothing to show.
     */
    public List<CustomCityData> cityDataList = new ArrayList<>();
    /**
     * App-wide store for the recommend id, token and member data; set in onCreate before the
     * delayed clipboard read uses it.
     */
    public SolroliaApplication application;

    /**
     * 倒计时匿名内部类Handler
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so it may touch views. what 0 is a countdown tick, 1 reads the
        // clipboard invite id, 3 makes the address row clickable; other values do nothing.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://倒计时处理
                    // At zero the countdown resets to timeout and the button is enabled again.
                    // Example: timeout 60 shows 60 down to 1 over sixty seconds, then the tick at
                    // zero restores the retry label.
                    if (countdown == 0) {
                        countdown = timeout;
                        tv_getCode.setText("重新获取");
                        tv_getCode.setEnabled(true);
                    } else {
                        // Kept disabled while counting so no second code can be requested; each
                        // tick schedules the next one a second later, until zero or until
                        // onDestroy clears the queue.
                        tv_getCode.setEnabled(false);
                        tv_getCode.setText(countdown + "秒");
                        countdown--;
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
                case 1:
                    // Acts only when the clipboard text has the marker and no recommend id is
                    // stored yet, so an existing id is never overwritten.
                    if (null != AppUtils.getClipboardText(context)) {
                        if (AppUtils.getClipboardText(context).contains("ttjInviteCode")) {
                            if (application.getRecommendId().equals("")) {
                                // The id is the second underscore-separated part and must be
                                // numeric: "ttjInviteCode_12345" splits into ["ttjInviteCode",
                                // "12345"] and stores 12345, while "ttjInviteCode_abc" or text
                                // with no underscore stores nothing.
                                String[] parts = AppUtils.getClipboardText(context).split("_");
                                if (parts.length > 1 && AppUtils.isNumeric(parts[1])) {
                                    application.setRecommendId(parts[1]);
                                }
                            }
                        }
                    }
                    break;
                case 3:
                    // Undoes the setClickable(false) from onCreate; the picker cannot be opened
                    // until this message is handled.
                    location_rl.setClickable(true);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the views up in the decor
        // view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
        ButterKnife.bind(this, getWindow().getDecorView());
        // Both are set before the delayed clipboard message, which reads them half a second later.
        context = this;
        application = SolroliaApplication.instance;
        handler.sendEmptyMessageDelayed(1, 500);
        // A phone number passed in the "mobile" extra is filled in; with no extra the field stays
        // empty.
        if (null != getIntent().getStringExtra("mobile")) {
            et_phone.setText(getIntent().getStringExtra("mobile"));
        }
        cityPicker = new CustomCityPicker(this);
        // Stays unclickable until handler message 3 arrives.
        location_rl.setClickable(false);
        ApiClient.post(context, "https://app-server.example/api/app/area/json", new JSONObject(), false, new RegionListCallback(this));

        SecuritySessionThread thread = new SecuritySessionThread(this);
        thread.start();
    }

    @Override
    public void onDestroy() {
        // Drops pending ticks and the clipboard read so none of them touch views after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.iv_eye, R.id.iv_back, R.id.btn_login, R.id.rl_address, R.id.tv_getCode, R.id.checkbox_xieyi,
            R.id.tv_checktxt, R.id.tv_yinsi, R.id.tv_fuwu})
    public void handleOnclick(View v) {
        // One handler for every bound click. The checkbox id has no case here, so tapping the box
        // only toggles it the normal way.
        switch (v.getId()) {
            case R.id.iv_eye:
                // Switches between masked and plain text and swaps the eye icon to match.
                if (passwordVisible) {
                    iv_eye.setImageResource(R.mipmap.close_eye);
                    et_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                } else {
                    iv_eye.setImageResource(R.mipmap.open_eye);
                    et_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                }
                // Changing the transformation moves the cursor, so it is put back at the end of
                // the password.
                et_psw.setSelection(et_psw.getText().length());
                break;
            case R.id.tv_getCode:
                // Only a blank number is rejected here; its length is not checked before the
                // request.
                if (AppUtils.isBlank(et_phone.getText().toString())) {
                    AppUtils.showToast("请输入手机号码");
                    return;
                }
                // Code request of type 0. It carries the same device fields as the registration
                // body, plus source and device-number fields that registration does not send.
                JSONObject params = StringUtils.jsonOf("mobile", et_phone.getText().toString(), "type", "0");
                params.put("deviceToken", securitySession.session);
                params.put("ip", NetworkUtils.getIPAddress(true));
                params.put("mac", DeviceUtils.getMacAddress());
                params.put("userAgent", WebSettings.getDefaultUserAgent(context));
                params.put("deviceType", "MOBILE");
                params.put("operateSource", "App");
                params.put("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
                params.put("operateTime", new Date().getTime());
                params.put("nickName", et_phone.getText().toString().trim());
                params.put("refer", "https://app-server.example/api/app");
                params.put("sourceFirst", "android");
                params.put("sourceSecond", "");
                params.put("deviceNumber", apiManager.application.deviceNumber);
                ApiClient.postString(context, "https://app-server.example/api/app/sso/getAuthCode/v2", params.toJSONString(), true, new ResultCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // timeout is read before status, so a status other than 1 shows its toast
                        // and still starts a countdown from the returned value.
                        JSONObject obj = response.getJSONObject("data");
                        timeout = Integer.parseInt(obj.getString("timeout"));
                        int status = response.getIntValue("status");
                        if (status != 1) {
                            AppUtils.showToast("验证码已发送，请稍后再试!");
                        }

                        // Starts the tick loop: the message sent now shows the full timeout, and
                        // each tick reschedules itself every second.
                        countdown = timeout;
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onFailure(int code) {
                    }
                });
                break;
            case R.id.tv_fuwu:
                // Both agreement links open the same HTML activity and differ only in the id query
                // inside extraUrl.
                ActivityUtils.startActivity(
                        new Intent(context, CommonHtmlActivity.class)
                                .putExtra("extraUrl", "https://app-server.example/app/#/agreement?id=1")
                );
                break;
            case R.id.tv_yinsi:
                ActivityUtils.startActivity(
                        new Intent(context, CommonHtmlActivity.class)
                                .putExtra("extraUrl", "https://app-server.example/app/#/agreement?id=2")
                );
                break;
            case R.id.btn_login:
                // Checks run in order and stop at the first failure, which shows its own toast:
                // agreement ticked, phone exactly 11 characters after trimming, password at least
                // 6, code not blank, address chosen.
                boolean checked = true;
                if (!checkbox_xieyi.isChecked()) {
                    checked = false;
                    AppUtils.showToast("请勾选用户隐私协议！");
                } else if (et_phone.getText().toString().trim().length() != 11) {
                    checked = false;
                    AppUtils.showToast("请输入正确手机号码");
                } else if (et_psw.getText().toString().trim().length() < 6) {
                    checked = false;
                    AppUtils.showToast("密码长度不正确");
                } else if (AppUtils.isBlank(et_yzm.getText().toString())) {
                    checked = false;
                    AppUtils.showToast("请输入验证码");
                } else if (et_address.getText().toString().equals("")) {
                    checked = false;
                    AppUtils.showToast("请选择所在地！");
                }

                if (!checked) {
                    return;
                }
                JSONObject body = StringUtils.jsonOf("mobile", et_phone.getText().toString().trim(),
                        "authCode", et_yzm.getText().toString().trim());
                // Only the hex digest from AppUtils goes in the body, never the typed password.
                body.put("password", AppUtils.digestHex(et_psw.getText().toString()));
                body.put("province", provinceId);
                body.put("city", cityId);
                body.put("region", districtId);
                // Empty unless the clipboard read found a numeric invite id.
                body.put("recommendId", application.getRecommendId());
                body.put("deviceToken", securitySession.session);
                body.put("ip", NetworkUtils.getIPAddress(true));
                body.put("mac", DeviceUtils.getMacAddress());
                body.put("userAgent", WebSettings.getDefaultUserAgent(context));
                body.put("deviceType", "MOBILE");
                body.put("operateSource", "App");
                body.put("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
                body.put("operateTime", new Date().getTime());
                body.put("nickName", et_phone.getText().toString().trim());
                body.put("refer", "https://app-server.example/api/app");
                ApiClient.post(context, "https://app-server.example/api/app/auth/register/v2", body, true,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                // The invite id is used once. It is cleared and the clipboard
                                // wiped, so the next clipboard read finds neither.
                                application.setRecommendId("");
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                if (cmb != null) {
                                    // Any clipboard exception is swallowed so the login data below
                                    // is still stored.
                                    try {
                                        // 这里获取到ClipData之后，随便操作。然后在SetText（null）
                                        ClipData mClipData = cmb.getPrimaryClip();
                                        cmb.setPrimaryClip(mClipData);
                                        cmb.setText(null);
                                    } catch (Exception e) {
                                    }
                                }
                                JSONObject data = response.getJSONObject("data");
                                // The head and token are joined with no separator; the bare token
                                // is also stored separately.
                                application.setTokenHead(data.getString("tokenHead") + data.getString("token"));
                                application.setToken(data.getString("token"));
                                application.setVipPrice(data.getString("vipPrice"));
                                JSONObject info = data.getJSONObject("member");
                                application.setUserId(info.getString("id"));
                                application.setVip(String.valueOf(info.getIntValue("vip")));
                                application.setAgentLevel(String.valueOf(info.getString("agentLevel")));
                                SolroliaApplication.setMobile(info.getString("mobile"));
                                application.setHeadIcon(info.getString("icon"));
                                application.setNickName(info.getString("nickName"));
                                application.setInvitationCode(info.getString("invitationCode"));
                                // A {"jump": "1"} event goes out on the default EventBus before
                                // the screen closes.
                                JSONObject json = new JSONObject();
                                json.put("jump", "1");
                                StringUtils.postEvent(json, EventBus.getDefault());
                                finish();
                            }

                            @Override
                            public void onFailure(int code) {

                            }
                        });
                break;
            case R.id.tv_checktxt:
                // Lets a tap on the label beside the checkbox toggle it.
                if (checkbox_xieyi.isChecked()) {
                    checkbox_xieyi.setChecked(false);
                } else {
                    checkbox_xieyi.setChecked(true);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_address:
                // Hides the keyboard so it does not stay over the picker.
                KeyboardUtils.hideSoftInput(this);
                // Rebuilt on every click, so the picker always gets the current cityDataList; all
                // three wheels wrap around.
                CustomConfig customConfig = new CustomConfig.Builder()
                        .title(" ")
                        .confirTextColor("#31BD70")
                        .confirmText("确认")
                        .cancelTextColor("#666666")
                        .cancelText("取消")
                        .setCityData(cityDataList)
                        .showBackground(true) //设置蒙版
                        .provinceCyclic(true)
                        .cityCyclic(true)
                        .districtCyclic(true)
                        .build();
                cityPicker.setCustomConfig(customConfig);
                cityPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
                    @Override
                    public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
                        // province is used without a null check. city and district ids are
                        // replaced only when present, so a pick without them keeps ids from an
                        // earlier pick.
                        provinceId = province.getId();
                        if (city != null && city.getId() != null) {
                            cityId = city.getId();
                        }

                        if (district != null && district.getId() != null) {
                            districtId = district.getId();
                        }

                        String cityName = city != null ? city.getName() : "";
                        String districtName = district != null ? district.getName() : "";
                        // For these city names the label skips the city: city 北京市 with district
                        // 朝阳区 shows "<province> 朝阳区". Other picks join province, city and district
                        // with spaces.
                        if (cityName.contains("上海市") || cityName.contains("重庆市") || cityName.contains("天津市") || cityName.contains("北京市") || cityName.contains("省直辖县级行政单位")) {
                            et_address.setText(province.getName() + " " + districtName);
                        } else {
                            et_address.setText(province.getName() + " " + cityName + " " + districtName);
                        }
                    }
                });
                cityPicker.showCityPicker();
                break;
        }
    }
}
