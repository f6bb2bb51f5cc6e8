/*
 * A profile-editing screen: on creation it requests the region list and the user's saved profile,
 * and the profile response fills the nickname, gender, birthday, address and referrer fields. A
 * new avatar comes from the camera or the gallery through a popup, gets uploaded, and then appears
 * on screen. The birthday and region pickers write into the same fields. Save checks the nickname
 * and region, builds one JSON payload from the views, this activity's fields and the application
 * object, posts it, and closes the screen on success. Network callbacks never touch views
 * directly; they post to a main-looper handler that uses what codes 0, 1 and 2.
 */
package net.solrolia.ui.activity.mysettings;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citycustome.CustomCityPicker;
import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.base.BaseActivity;
import app.popup.UploadPhotoPopup;
import app.settings.ui.CityDataCallback;
import app.api.ApiService;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import app.ui.ImageEngine;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.DoubleUtils;
import android.media.MediaScannerConnection;

/**
 * Implements View.OnClickListener for the two avatar popup choices, while ButterKnife routes all
 * other clicks to onClickView.
 */
public class PersonalSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_headview)
    public ImageView iv_headview;
    @BindView(R.id.iv_modify)
    public ImageView iv_modify;
    @BindView(R.id.tv_tiny)
    public EditText tv_tiny;
    @BindView(R.id.gendergroup)
    public RadioGroup radioGroup;
    @BindView(R.id.tv_mobile)
    public TextView tv_mobile;
    @BindView(R.id.tv_birthday)
    public TextView tv_birthday;
    @BindView(R.id.boy)
    public RadioButton boy;
    @BindView(R.id.girl)
    public RadioButton girl;
    @BindView(R.id.rl_mobile)
    public RelativeLayout rl_mobile;
    @BindView(R.id.et_invide)
    public EditText et_invide;
    @BindView(R.id.iv_invide)
    public ImageView iv_invide;

    public Context context;
    /**
     * Holds the text of the checked gender radio button; save turns it into "0" or "1".
     */
    public String gender = "";//选择的值，用来传递给服务器


    //市选择器
    public CustomCityPicker cityPicker = null;
    /**
     * Set from the upload response and used as the Glide source in handler message 0.
     */
    public String headImageUrl = "";
    public SolroliaApplication application;

    //发送请求
    public String province = "";
    public String city = "";
    public String region = "";
    /**
     * Starts as the server's referral code and is overwritten on save unless the invite field
     * holds exactly 11 characters.
     */
    public String invitationCode = "";

    //实例化网络访问
    public ApiService presenter = ApiService.getInstance();
    public UploadPhotoPopup avatarPopup;

    //获取地址信息
    public List<CustomCityData> cityDataList = new ArrayList<>();
    /**
     * Both picker request codes share one path: 188 comes from the gallery and 909 from the
     * camera. The first selected item is uploaded, and on success message 0 is queued. Any result
     * other than RESULT_OK, such as a cancelled picker, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                case 909:
                    //拿到图片的第一张
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    LocalMedia media = selectList.get(0);
                    // Prefers the compressed file, then the cropped one, then the original, so a
                    // cropped item that was also compressed uploads its compressed path.
                    String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
                    final File file = new File(path);
                    // The success callback only updates fields and the application, then posts
                    // message 0, so the ImageView is only touched by the handler on the main
                    // looper.
                    ApiClient.uploadFile(context, "https://shop.example/api/app/upload", file, true, new ResultCallback() {
                        @Override
                        public void onSuccess(JSONObject obj) {
                            String fid = obj.getString("data");
                            // Commas are stripped from the returned data, so "ab,cd" becomes
                            // "abcd"; that string is both the displayed image and the icon that
                            // save later reads back from the application.
                            headImageUrl = fid.replace(",", "");
                            application.setHeadIcon(headImageUrl);
                            handler.sendEmptyMessage(0);
                        }

                        @Override
                        public void onFailure(int code) {
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on the main looper, so network callbacks can hand results to the views through it: 0
     * after an avatar upload, 1 with the loaded profile, 2 to make the address row clickable.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Glide will not start a load for a destroyed activity, so the avatar refresh
                    // is skipped if the upload finishes after the screen closed.
                    if (!PersonalSettingActivity.this.isDestroyed()) {
                        Glide.with(PersonalSettingActivity.this).load(headImageUrl).into(iv_headview);
                    }
                    // After an upload, every plain file in the app-specific pictures folder is
                    // deleted, and subfolders are left alone. Each successful delete is followed
                    // by a media scan of that path so the media index drops it. The folder is null
                    // when external storage is unavailable, and listFiles is null when it cannot
                    // be read; both cases skip the loop.
                    File pictureFolder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    if (pictureFolder != null) {
                        File[] files = pictureFolder.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                if (file.isFile()) {
                                    if (file.delete()) {
                                        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                                    }
                                }
                            }
                        }
                    }

                    // Same cleanup for the app-specific movies folder.
                    File videoFolder = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                    if (videoFolder != null) {
                        File[] files = videoFolder.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                if (file.isFile()) {
                                    if (file.delete()) {
                                        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                                    }
                                }
                            }
                        }
                    }

                    // Same cleanup for the app-specific music folder.
                    File audioFolder = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                    if (audioFolder != null) {
                        File[] files = audioFolder.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                if (file.isFile()) {
                                    if (file.delete()) {
                                        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                                    }
                                }
                            }
                        }
                    }

                    break;
                case 1:
                    //填充数据到我的信息
                    JSONObject alldata = (JSONObject) msg.obj;
                    JSONObject innerObject = alldata.getJSONObject("data");
                    // The codes are copied only when the server has a province. Otherwise province
                    // stays "", which blocks save until the picker sets one.
                    if(innerObject.getString("province") != null){
                        province = innerObject.getString("province");
                        city = innerObject.getString("city");
                        region = innerObject.getString("region");
                    }

                    String sex = innerObject.getString("gender");
                    JSONObject jsonObject = innerObject.getJSONObject("map");
                    if(jsonObject.getString("provinceName") != null && innerObject.getString("province") != null){
                        String p = jsonObject.getString("provinceName");
                        String c = jsonObject.getString("cityName");
                        String d = jsonObject.getString("regionName");
                        String str;
                        // The middle part is left empty when the city name contains one of the
                        // listed names or the province and city ids are equal. Names "P", "C", "D"
                        // then give "P  D" with two spaces, otherwise "P C D".
                        if (c.contains("上海市") || c.contains("重庆市") || c.contains("天津市") || c.contains("北京市") || c.contains("省直辖县级行政单位") || province.equals(city)){
                            str = p + " " + "" + " " + d;
                        }else {
                            str = p + " " + c + " " + d;
                        }
                        tv_mobile.setText(str);
                        //如果地址不为空隐藏按钮并且禁用点击
                        iv_modify.setVisibility(View.GONE);
                        rl_mobile.setEnabled(false);
                    }

                    // A non-empty referrer from the server is shown and locked, so the user cannot
                    // change it.
                    if(jsonObject.getString("recommendMobile") != null && !jsonObject.getString("recommendMobile").equals("")){
                        et_invide.setText(jsonObject.getString("recommendMobile"));
                        et_invide.setEnabled(false);
                        iv_invide.setVisibility(View.GONE);
                    }

                    // 获取推荐码
                    invitationCode = innerObject.getString("recommendInvitationCode");

                    if(innerObject.getString("birthday") != null && !innerObject.getString("birthday").equals("")){
                        tv_birthday.setText(innerObject.getString("birthday"));
                    }

                    // Any value other than "1" checks the girl button. Messages are queued, so
                    // this runs after onCreate has registered the gender listener, and checking a
                    // button here also updates gender.
                    if (sex.equals("1")) {
                        boy.setChecked(true);
                    } else {
                        girl.setChecked(true);
                    }

                    break;
                case 2:
                    // Undoes the non-clickable state that onCreate sets on the address row.
                    rl_mobile.setClickable(true);
                    break;
            }
        }
    };

    /**
     * Handles the popup's two buttons. Both dismiss the popup first, ask for permissions, and only
     * on grant launch the picker with its own request code.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_takePhoto:
                // Taps only count while the popup is showing, so a tap after dismissal launches
                // nothing.
                if (avatarPopup.isShowing()) {
                    avatarPopup.dismiss();

                    String[] PERMISSION = {
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    PermissionUtils request = PermissionUtils.permission(PERMISSION);
                    PermissionUtils.SimpleCallback requestCallback = new PermissionUtils.SimpleCallback() {

                        @Override
                        public void onGranted() {
                            //拍照
                            WeakReference<Activity> activityReference = new WeakReference<>(PersonalSettingActivity.this);
                            WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                            // Camera capture is cropped to a 1:1 square with free-style crop
                            // allowed. Output is 800 by 800, with compression quality 90 for both
                            // crop and compress.
                            PictureSelectionConfig config = PictureSelectionConfig.getCleanInstance();
                            config.camera = true;
                            config.chooseMode = 1;
                            config.enableCrop = true;
                            config.scaleEnabled = true;
                            config.aspect_ratio_x = 1;
                            config.aspect_ratio_y = 1;
                            config.freeStyleCropEnabled = true;
                            config.cropCompressQuality = 90;
                            config.minimumCompressSize = 100;
                            config.isCompress = true;
                            config.compressQuality = 90;
                            config.cropWidth = 800;
                            config.cropHeight = 800;
                            ImageEngine engine = ImageEngine.getInstance();
                            // The image engine is a static field shared by every picker screen; it
                            // is only replaced when it differs from this app's instance.
                            if (PictureSelectionConfig.imageEngine != engine) {
                                PictureSelectionConfig.imageEngine = engine;
                            }
                            // A second tap within DoubleUtils' fast-click window opens nothing,
                            // which avoids two stacked camera screens.
                            if (!DoubleUtils.isFastDoubleClick()) {
                                Activity activity = activityReference.get();
                                if (activity != null) {
                                    Intent intent;
                                    // camera is true, so this picks the custom camera activity
                                    // when isUseCustomCamera is on and the camera-only activity
                                    // otherwise; the result returns with code 909.
                                    if (config.camera && config.isUseCustomCamera) {
                                        intent = new Intent(activity, PictureCustomCameraActivity.class);
                                    } else {
                                        intent = new Intent(activity,
                                                config.camera ? PictureSelectorCameraEmptyActivity.class
                                                : config.isWeChatStyle ? PictureSelectorWeChatStyleActivity.class
                                                : PictureSelectorActivity.class);
                                    }
                                    config.isCallbackMode = false;
                                    Fragment fragment = fragmentReference.get();
                                    if (fragment != null) {
                                        fragment.startActivityForResult(intent, 909);
                                    } else {
                                        activity.startActivityForResult(intent, 909);
                                    }
                                    activity.overridePendingTransition(PictureSelectionConfig.windowAnimationStyle.activityEnterAnimation,
                                            com.luck.picture.lib.R.anim.picture_anim_fade_in);
                                }
                            }

                        }

                        @Override
                        public void onDenied() {
                            AppUtils.runOnUiThread("请打开相机和文件存储权限！");
                        }
                    };
                    request.callback(requestCallback).request();
                }

                break;
            case R.id.tv_mypics:
                if (avatarPopup.isShowing()) {
                    avatarPopup.dismiss();

                    String[] PERMISSION = {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    PermissionUtils request = PermissionUtils.permission(PERMISSION);
                    PermissionUtils.SimpleCallback requestCallback = new PermissionUtils.SimpleCallback() {

                        @Override
                        public void onGranted() {
                            //打开相册
                            WeakReference<Activity> activityReference = new WeakReference<>(PersonalSettingActivity.this);
                            WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                            // Gallery selection uses the same square crop and compression as the
                            // camera, with preview turned off and the WeChat-style picker turned
                            // on.
                            PictureSelectionConfig config = PictureSelectionConfig.getCleanInstance();
                            config.chooseMode = 1;
                            config.selectionMode = 1;
                            config.enablePreview = false;
                            config.enableCrop = true;
                            config.scaleEnabled = true;
                            config.aspect_ratio_x = 1;
                            config.aspect_ratio_y = 1;
                            config.freeStyleCropEnabled = true;
                            config.cropCompressQuality = 90;
                            config.minimumCompressSize = 100;
                            config.isCompress = true;
                            config.compressQuality = 90;
                            config.cropWidth = 800;
                            config.cropHeight = 800;
                            config.isWeChatStyle = true;
                            ImageEngine engine = ImageEngine.getInstance();
                            if (PictureSelectionConfig.imageEngine != engine) {
                                PictureSelectionConfig.imageEngine = engine;
                            }
                            if (!DoubleUtils.isFastDoubleClick()) {
                                Activity activity = activityReference.get();
                                if (activity != null) {
                                    Intent intent;
                                    // Unless camera is on, isWeChatStyle selects the WeChat-style
                                    // picker, and its result returns with code 188.
                                    if (config.camera && config.isUseCustomCamera) {
                                        intent = new Intent(activity, PictureCustomCameraActivity.class);
                                    } else {
                                        intent = new Intent(activity,
                                                config.camera ? PictureSelectorCameraEmptyActivity.class
                                                : config.isWeChatStyle ? PictureSelectorWeChatStyleActivity.class
                                                : PictureSelectorActivity.class);
                                    }
                                    config.isCallbackMode = false;
                                    Fragment fragment = fragmentReference.get();
                                    if (fragment != null) {
                                        fragment.startActivityForResult(intent, 188);
                                    } else {
                                        activity.startActivityForResult(intent, 188);
                                    }
                                    activity.overridePendingTransition(PictureSelectionConfig.windowAnimationStyle.activityEnterAnimation,
                                            com.luck.picture.lib.R.anim.picture_anim_fade_in);
                                }
                            }
                        }

                        @Override
                        public void onDenied() {
                            AppUtils.runOnUiThread("请打开文件存储权限！");
                        }
                    };
                    request.callback(requestCallback).request();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Entry point for all ButterKnife-bound clicks; an id that has no case here, such as tv_tiny,
     * does nothing.
     */
    @OnClick({R.id.ll_modify, R.id.tv_tiny, R.id.rl_birthday, R.id.rl_mobile, R.id.btn_save})
    public void onClickView(View view) {
        switch (view.getId()) {

            case R.id.ll_modify:

                // The keyboard is hidden first so it does not cover the bottom popup or the
                // picker.
                KeyboardUtils.hideSoftInput(this);
                getPackageName();
                String cropPath = getExternalFilesDir(null).getAbsolutePath();
                String separator = File.separator;
                String cameraDir = "Android/data/" + getPackageName();
                String cameraFileName = String.valueOf(System.currentTimeMillis());

                // A new popup is built on each tap with this activity as its listener, and onClick
                // is what dismisses it.
                avatarPopup = new UploadPhotoPopup(context, this);

                // The window's decor view serves only as an anchor for showAtLocation. Showing
                // is skipped while finishing, because a popup cannot be attached to a window that
                // is going away.
                View publish = getWindow().getDecorView();
                if (!isFinishing()) {
                    avatarPopup.showAtLocation(publish, Gravity.BOTTOM, 0, 0);
                }

                break;

            case R.id.rl_birthday:
                KeyboardUtils.hideSoftInput(this);

                //时间选择器
                OnTimeSelectListener dateSelectCallback = new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        // The chosen date is shown with a year-month-day pattern, and save later
                        // sends that text unchanged.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                        tv_birthday.setText(sdf.format(date));
                    }
                };

                //选择器
                PickerOptions pvTime = new PickerOptions(2);
                pvTime.context = context;
                pvTime.timeSelectListener = dateSelectCallback;
                pvTime.textContentConfirm = "确定";
                pvTime.textColorConfirm = getColor(R.color.deep_green);
                pvTime.textColorCancel = getColor(R.color.deep_green);
                Calendar selectedDate = Calendar.getInstance();//系统当前时间
                Calendar startDate = null;
                pvTime.startDate = startDate;
                pvTime.endDate = selectedDate;
                TimePickerView timePicker = new TimePickerView(pvTime);
                timePicker.show();
                break;

            case R.id.rl_mobile:
                // The picker config is rebuilt on every open from the current cityDataList, with
                // all three wheels looping.
                CustomConfig customConfig = new CustomConfig.Builder()
                        .title(" ")
                        .confirTextColor("#31BD70")
                        .confirmText("确认")
                        .cancelTextColor("#666666")
                        .cancelText("取消")
                        .setCityData(cityDataList)
                        .showBackground(true)
                        .provinceCyclic(true)
                        .cityCyclic(true)
                        .districtCyclic(true)
                        .build();
                cityPicker.setCustomConfig(customConfig);
                cityPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
                    @Override
                    public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
                        // The province id is always replaced. City and region change only when the
                        // picker returns ids for them, so otherwise the earlier values remain.
                        PersonalSettingActivity.this.province = province.getId();
                        if (city != null && city.getId() != null) {
                            PersonalSettingActivity.this.city = city.getId();
                        }
                        if (district != null && district.getId() != null) {
                            PersonalSettingActivity.this.region = district.getId();
                        }
                        String cityName = city != null ? city.getName() : "";
                        String districtName = district != null ? district.getName() : "";
                        // For the listed city names, the city is dropped from the text, giving "P
                        // D" with a single space, unlike the two spaces in the loaded-profile
                        // display.
                        if(cityName.contains("上海市") || cityName.contains("重庆市") || cityName.contains("天津市") || cityName.contains("北京市") || cityName.contains("省直辖县级行政单位")){
                            tv_mobile.setText(province.getName() + " " + districtName);
                        }else {
                            tv_mobile.setText(province.getName() + " " + cityName + " " + districtName);
                        }

                    }
                });
                //显示
                cityPicker.showCityPicker();
                break;
            //保存数据
            case R.id.btn_save:
                //先判断尺寸
                if (tv_tiny.getText().toString().trim().length() > 6) {
                    AppUtils.runOnUiThread("昵称最大长度为6位");
                } else if (province.equals("")) {
                    AppUtils.runOnUiThread("请选择所在地！");
                } else {
                    // A blank nickname field leaves the application's name unchanged, so the
                    // payload then resends the existing nickname.
                    if (!tv_tiny.getText().toString().trim().equals("")) {
                        application.setNickName(tv_tiny.getText().toString().trim());
                    }
                    String getsex;
                    // Only a value equal to the listed label gives "0"; any other text, including
                    // the empty default, gives "1".
                    if (gender.equals("女")) {
                        getsex = "0";
                    } else {
                        getsex = "1";
                    }

                    String dr;
                    // The placeholder text counts as no birthday and is sent as "".
                    if (tv_birthday.getText().toString().equals("请选择")) {
                        dr = "";
                    } else {
                        dr = tv_birthday.getText().toString();
                    }

                    // A field of exactly 11 characters keeps the code loaded from the server; any
                    // other length, including empty, replaces it with the trimmed text.
                    if(et_invide.getText().toString().length() != 11){
                        invitationCode = et_invide.getText().toString().trim();
                    }

                    //请求接口
                    JSONObject object = new JSONObject();
                    object.put("id", application.userId);
                    object.put("icon", application.getHeadIcon());
                    object.put("nickName", application.nickName);
                    object.put("gender", getsex);
                    object.put("birthday", dr);
                    object.put("mobile", SolroliaApplication.getMobile());
                    object.put("province", province);
                    object.put("city", city);
                    object.put("region", region);
                    object.put("recommendInvitationCode", invitationCode);
                    object.put("sourceFirst", "android");
                    object.put("appVersion", com.blankj.utilcode.util.AppUtils.getAppVersionName());
                    object.put("sourceSecond", "");
                    object.put("deviceNumber", presenter.application.deviceNumber);
                    // On success a toast is shown and the screen closes, and a failure leaves the
                    // screen as it is.
                    ApiClient.postJson(context, "https://shop.example/api/app/sso/update/info", object, true, new ResultCallback() {

                        @Override
                        public void onSuccess(JSONObject obj) {
                            //提示修改成功
                            AppUtils.runOnUiThread("个人信息保存成功！");
                            //回到个人中心
                            finish();
                        }

                        @Override
                        public void onFailure(int code) {
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up every view by id and
        // fails if one is absent.
        setContentView(R.layout.activity_personal_setting);
        AppUtils.setStatusBarColor(this, getColor(R.color.white));
        ButterKnife.bind(this, getWindow().getDecorView());

        // context and application are set before any request so that callbacks and the handler can
        // use them.
        this.context = this;
        application = SolroliaApplication.instance;

        tv_tiny.setHint(application.nickName);

        //获取市区信息
        cityPicker = new CustomCityPicker(this);
        //默认关闭点击事件
        rl_mobile.setClickable(false);

        //请求接口
        ApiClient.request(context, "https://shop.example/api/app/area/json", new JSONObject(), false, new CityDataCallback(PersonalSettingActivity.this));

        //给头像赋值之前先获取头像html地址
        String icon = application.getHeadIcon();
        // Shows the avatar stored in the application until an upload replaces it.
        Glide.with(this).load(icon).into(iv_headview);

        //获取昵称
        tv_tiny.setHint(application.nickName);

        //dao获取修改过的信息
        presenter.loadUserInfo(context,new ResultCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                Message message = new Message();
                message.obj = obj;
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(int code) {

            }
        });

        // Every change of selection copies the checked button's text into gender, whether the user
        // tapped it or message 1 checked it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //获取选中的radioButton
                //Radiobutton这个类的对象就是选中的那个radioButton
                RadioButton radioButton = (RadioButton) findViewById(group.getCheckedRadioButtonId());
                gender = radioButton.getText().toString();
            }
        });

    }
}
