/*
 * Collects a store application: text fields, a settlement method picked in a SettlementPopup, two
 * images filed into idCardImages and up to three extra images shown in gv_apply, then posts them
 * all to an apply endpoint. A tap on an image slot sets currentImageType and calls showPhotoPopup.
 * The popup's buttons come back to onClick, which asks for permissions and starts the picture
 * selector with request code 909 (camera) or 188 (album). onActivityResult uploads the picked file
 * and files the returned server value by currentImageType. Network results reach the views through
 * handler messages 0, 1, 2 and 4 on the main looper. currentImageType, currentImageView and
 * currentImagePath are shared fields read when an upload callback runs, so a new tap before an
 * earlier upload returns changes where that result goes.
 */
package net.solrolia.ui.activity.myservice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiService;
import app.base.BaseActivity;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import app.ui.ImageEngine;
import app.adapter.UploadImageAdapter;
import core.common.widget.popup.SettlementPopup;
import app.popup.UploadPhotoPopup;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.CommonHtmlActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import common.util.StringUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.DoubleUtils;

/**
 * The activity is passed to UploadPhotoPopup as its click listener, so the popup's tv_takePhoto
 * and tv_mypics taps arrive in onClick; the other on-screen taps go through the ButterKnife-bound
 * onClickView.
 */
public class BusinessApplyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_sfz_zheng)
    public ImageView iv_sfz_zheng;

    @BindView(R.id.iv_sfz_fan)
    public ImageView iv_sfz_fan;

    @BindView(R.id.et_shop_name)
    public EditText et_shop_name;

    @BindView(R.id.et_user_name)
    public EditText et_user_name;

    @BindView(R.id.gv_apply)
    public GridView gv_apply;

    @BindView(R.id.et_user_phone)
    public EditText et_user_phone;

    @BindView(R.id.et_contact_phone)
    public EditText et_contact_phone;

    /**
     * Shows the chosen settlement method's label; it is written only by the settlement popup's OK
     * handler, and tapping it opens that popup.
     */
    @BindView(R.id.tv_jiesuan)
    public EditText tv_jiesuan;

    @BindView(R.id.ll_alipay)
    public LinearLayout ll_alipay;

    @BindView(R.id.ll_bankcard)
    public LinearLayout ll_bankcard;

    @BindView(R.id.et_user_alipay)
    public EditText et_user_alipay;

    @BindView(R.id.et_jiesuan_name)
    public EditText et_jiesuan_name;

    @BindView(R.id.et_bank_name)
    public EditText et_bank_name;

    @BindView(R.id.et_card_no)
    public EditText et_card_no;

    @BindView(R.id.et_open_bank_name)
    public EditText et_open_bank_name;

    @BindView(R.id.et_card_name)
    public EditText et_card_name;

    @BindView(R.id.checkbox_apply)
    public CheckBox checkbox_apply;

    public SolroliaApplication app;
    /**
     * The activity itself, kept so anonymous callbacks and Glide can reach it without qualifying
     * this.
     */
    public Context context;

    //当前点击的图片类型： 0-正面， 1-反面， 2--其他
    public String currentImageType = "";
    /**
     * Built once in onCreate and reused for every image slot; which slot it serves is decided by
     * currentImageType and currentImageView at the time it opens.
     */
    public UploadPhotoPopup popupWindow;
    /**
     * Recreated each time handler message 1 is handled; its OK listener reads alipayCheckBox from
     * whichever instance is current.
     */
    public SettlementPopup settlementPopup;

    /**
     * Local path of the most recently picked file, set in onActivityResult and read by handler
     * case 0 to show the picture after its upload succeeds.
     */
    public String currentImagePath;
    /**
     * Target view set by showPhotoPopup: one of the two ID image views, or the tapped grid cell's
     * iv_apply.
     */
    public ImageView currentImageView;

    // 结算重类型： alipay/bank
    public String settlementType = "";

    /**
     * Index 0 holds the server value for type "0" uploads and index 1 for type "1"; both must be
     * non-null before submit, and a repeat upload of either side overwrites its slot.
     */
    public String[] idCardImages = new String[2];
    /**
     * Server values of type "2" uploads, appended as each upload succeeds; these are what gets
     * submitted as other_doc.
     */
    public List<String> otherImages = new ArrayList<>();

    // 其他图片集合 adapter
    public UploadImageAdapter imageAdapter;
    /**
     * Local file paths shown in the grid; the adapter is built over this list, so changes here
     * appear after notifyDataSetChanged. Its size is capped at three.
     */
    public List<String> selectedImages;

    /**
     * Both buffers are reused across submit attempts and cleared before each fill, so retrying
     * does not repeat earlier values.
     */
    public StringBuffer idCardImagesBuffer = new StringBuffer();
    public StringBuffer otherImagesBuffer = new StringBuffer();

    public ApiService applyRepository = ApiService.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_apply);
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
        // Must run after setContentView, because the @BindView fields are looked up in the
        // inflated layout; the lines below use those fields.
        ButterKnife.bind(this, getWindow().getDecorView());

        app = SolroliaApplication.instance;
        context = this;

        // Created before the adapter at the end of this method, which wraps this same list.
        selectedImages = new ArrayList<>();

        popupWindow = new UploadPhotoPopup(context, this);
        // The applicant phone comes from SolroliaApplication.getMobile and cannot be edited. The
        // empty check at submit fails only if that value is empty.
        et_user_phone.setText(SolroliaApplication.getMobile());
        et_user_phone.setEnabled(false);

        gv_apply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 提交其他图片（最多三张）
                if (selectedImages.size() == 3) {
                    AppUtils.runOnUiThread("最多只能上传3张照片！");
                    return;
                }
                // Only the cell right after the last photo opens the picker; with two photos,
                // position 2 opens it while positions 0 and 1 do nothing.
                if (selectedImages.size() == position) {
                    currentImageType = "2";
                    // The tapped cell's own image view becomes the target, so handler case 0 later
                    // draws the picture into that cell.
                    ImageView imageView = view.findViewById(R.id.iv_apply);
                    showPhotoPopup(imageView);
                }


            }
        });
        imageAdapter = new UploadImageAdapter(this, selectedImages);
        gv_apply.setAdapter(imageAdapter);

        et_card_no.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Runs when the card number field loses focus; the typed number is sent to look up
                // the bank name.
                if (!b) {
                    ResultCallback bankNameCallback = new ResultCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // The result goes through the handler so et_bank_name is changed on
                            // the main looper, whatever thread the callback runs on.
                            Message message = new Message();
                            message.what = 2;
                            message.obj = jsonObject;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onFailure(int code) {
                            // Any lookup failure sends message 4, which clears the bank name and
                            // lets the user type it.
                            handler.sendEmptyMessage(4);
                        }
                    };
                    ApiClient.post(context, "https://service.example/api/app/storeApply/getBankName",
                            StringUtils.jsonOf("bankNumber", et_card_no.getText().toString().trim()), false, bankNameCallback);
                }
            }
        });
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread even when network callbacks
     * send from another thread.
     */
    public android.os.Handler handler = new android.os.Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 0:
                    // Skips the image load once the activity is finishing, as Glide is given this
                    // activity as its context.
                    if (!isFinishing()) {
                        Glide.with(context).load(currentImagePath).into(currentImageView);
                    }
                    break;
                case 1:
                    KeyboardUtils.hideSoftInput(BusinessApplyActivity.this);
                    if (!isFinishing()) {
                        // The current settlementType is passed into the new popup along with an OK
                        // listener that sets the visible section.
                        settlementPopup = new SettlementPopup(context, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (view.getId() == R.id.btn_ok){
                                    settlementPopup.dismiss();
                                    // Values are "1" for the alipay checkbox and "2" otherwise, so
                                    // after the first OK the type is never empty and the submit
                                    // check for a settlement method passes.
                                    settlementType = (settlementPopup.alipayCheckBox.isChecked()) ? "1" : "2";

                                    if (settlementType.equals("1")) {
                                        ll_alipay.setVisibility(View.VISIBLE);
                                        ll_bankcard.setVisibility(View.GONE);

                                        tv_jiesuan.setText("支付宝");
                                    }else if (settlementType.equals("2")) {
                                        ll_alipay.setVisibility(View.GONE);
                                        ll_bankcard.setVisibility(View.VISIBLE);

                                        tv_jiesuan.setText("银行卡");
                                    }
                                }
                            }
                        }, settlementType);

                        // Anchored at the bottom of ll_all and raised by the navigation bar height
                        // so it sits above that bar.
                        settlementPopup.showAtLocation((View) findViewById(R.id.ll_all), Gravity.BOTTOM, 0, AppUtils.getNavBarHeight(BusinessApplyActivity.this));
                    }
                    break;
                case 2:
                    // Focus is turned off so the looked-up bank name stays as returned; case 4
                    // turns it back on.
                    et_bank_name.setFocusable(false);
                    et_bank_name.setFocusableInTouchMode(false);

                    JSONObject jsonObject = (JSONObject) msg.obj;
                    // Reads data.bank from the lookup response.
                    et_bank_name.setText(jsonObject.getJSONObject("data").getString("bank"));
                    break;
                // Clears the field, makes it editable again and moves focus there so the user can
                // enter the bank by hand; the case then falls into default, which only breaks.
                case 4:
                    et_bank_name.setText("");
                    et_bank_name.setEnabled(true);
                    et_bank_name.setFocusableInTouchMode(true);
                    et_bank_name.setFocusable(true);
                    et_bank_name.setHint("请输入结算银行");
                    et_bank_name.requestFocus();
                default:
                    break;
            }
        }
    };

    /**
     * Callers set currentImageType first; this method only records the target view, hides the
     * keyboard and opens the shared popup at the bottom.
     */
    public final void showPhotoPopup (ImageView imageView) {
        currentImageView = imageView;

        KeyboardUtils.hideSoftInput(this);

        View rootview = getWindow().getDecorView();
        if (!isFinishing())
        {
            popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0 , AppUtils.getNavBarHeight(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 909 and 188 are the request codes onClick uses for the camera and album selectors; other
        // codes and cancelled picks are ignored.
        if (resultCode == RESULT_OK && (requestCode == 188 || requestCode == 909))
        {
            List<LocalMedia> resultLocalMedia = PictureSelector.obtainMultipleResult(data);
            // Only the first picked item is used; the album selector is set up for a single pick.
            LocalMedia media = resultLocalMedia.get(0);
            // The compressed file is uploaded when compression ran, otherwise the original file.
            File file = new File(media.isCompressed() ? media.getCompressPath() : media.getPath());

            currentImagePath = file.getPath();

            //其他
            if (currentImageType.equals("2")) {
                // Grid photos are added before the upload finishes, so they show at once; a failed
                // upload removes them again.
                if (selectedImages.size() < 3) {
                    selectedImages.add(currentImagePath);
                    imageAdapter.notifyDataSetChanged();
                }
            }

            ApiClient.uploadFile(context, "https://service.example/api/app/upload", file, true, new ResultCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    String data = jsonObject.getString("data");
                    // Asks the handler to draw currentImagePath into currentImageView; both fields
                    // are read when the message is handled.
                    handler.sendEmptyMessage(0);

                    //0 标识正面图片
                    if (currentImageType.equals("0")){
                        idCardImages[0] = jsonObject.getString("data");
                    }else if (currentImageType.equals("1")) {  //1 标识反面
                        idCardImages[1] = jsonObject.getString("data");
                    }else{
                        otherImages.add(jsonObject.getString("data"));
                        // Points the adapter's imagePaths at otherImages.
                        imageAdapter.imagePaths = otherImages;
                    }
                }

                @Override
                public void onFailure(int code) {
                    // An extra photo that was not uploaded leaves the grid, so the grid's delete
                    // icons stay index-aligned with otherImages and it is not shown as sent.
                    if (currentImageType.equals("2")) {
                        // Posted to the UI thread because it changes the list the grid adapter
                        // shows.
                        runOnUiThread(() -> {
                            // Removes by path, which drops the first grid entry equal to this
                            // file's path.
                            selectedImages.remove(file.getPath());
                            imageAdapter.notifyDataSetChanged();
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_takePhoto) {
            // Acts only while the popup is open, and closes it before asking for permissions.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();

                // The camera flow needs camera and storage-write permission; on denial only a
                // message is shown.
                PermissionUtils permissionRequest = PermissionUtils.permission(new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                });
                PermissionUtils.SimpleCallback permissionRequestCallback = new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // 配置图片选择器并打开拍照页面
                        WeakReference<Activity> activityReference = new WeakReference<>(BusinessApplyActivity.this);
                        WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                        // Starts from a fresh selector config, then sets camera mode with
                        // compression at quality 90.
                        PictureSelectionConfig config = PictureSelectionConfig.getCleanInstance();
                        config.camera = true;
                        config.chooseMode = 1;
                        config.minimumCompressSize = 100;
                        config.isCompress = true;
                        config.compressQuality = 90;
                        ImageEngine engine = ImageEngine.getInstance();
                        // The image engine is a static of the selector config and is replaced only
                        // when it differs.
                        if (PictureSelectionConfig.imageEngine != engine) {
                            PictureSelectionConfig.imageEngine = engine;
                        }
                        // A tap that comes too soon after the last one is ignored, so the selector
                        // is not opened twice.
                        if (!DoubleUtils.isFastDoubleClick()) {
                            Activity launchActivity = activityReference.get();
                            if (launchActivity != null) {
                                Intent intent;
                                // Because config.camera is set above, this picks
                                // PictureCustomCameraActivity or
                                // PictureSelectorCameraEmptyActivity, never the album screens.
                                if (config.camera && config.isUseCustomCamera) {
                                    intent = new Intent(launchActivity, PictureCustomCameraActivity.class);
                                } else {
                                    intent = new Intent(launchActivity,
                                            config.camera ? PictureSelectorCameraEmptyActivity.class
                                            : config.isWeChatStyle ? PictureSelectorWeChatStyleActivity.class
                                            : PictureSelectorActivity.class);
                                }
                                config.isCallbackMode = false;
                                Fragment fragment = fragmentReference.get();
                                if (fragment != null) {
                                    // fragmentReference holds null, so the activity itself starts
                                    // the selector and receives the result in onActivityResult.
                                    fragment.startActivityForResult(intent, 909);
                                } else {
                                    // Request code 909 makes onActivityResult treat this as a
                                    // camera result.
                                    launchActivity.startActivityForResult(intent, 909);
                                }
                                // Enter animation from the selector's window style with a fade for
                                // the outgoing screen.
                                launchActivity.overridePendingTransition(PictureSelectionConfig.windowAnimationStyle.activityEnterAnimation,
                                        com.luck.picture.lib.R.anim.picture_anim_fade_in);
                            }
                        }

                    }

                    @Override
                    public void onDenied() {
                        AppUtils.runOnUiThread("请打开相机和文件存储权限！");
                    }
                };

                permissionRequest.callback(permissionRequestCallback).request();

            }
        } else if (view.getId() == R.id.tv_mypics)
        {
            if (popupWindow.isShowing())
            {
                popupWindow.dismiss();

                // The album flow needs read and write storage permission; on denial only a message
                // is shown.
                PermissionUtils permissionRequest = PermissionUtils.permission(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                });
                PermissionUtils.SimpleCallback permissionRequestCallback = new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // 配置图片选择器并打开相册页面
                        WeakReference<Activity> activityReference = new WeakReference<>(BusinessApplyActivity.this);
                        WeakReference<Fragment> fragmentReference = new WeakReference<>(null);
                        // Fresh config with one selection allowed, preview turned off, compression
                        // at quality 90 and the WeChat-style selector.
                        PictureSelectionConfig config = PictureSelectionConfig.getCleanInstance();
                        config.chooseMode = 1;
                        config.selectionMode = 1;
                        config.enablePreview = false;
                        config.isCompress = true;
                        config.compressQuality = 90;
                        config.isWeChatStyle = true;
                        ImageEngine engine = ImageEngine.getInstance();
                        if (PictureSelectionConfig.imageEngine != engine) {
                            PictureSelectionConfig.imageEngine = engine;
                        }
                        if (!DoubleUtils.isFastDoubleClick()) {
                            Activity launchActivity = activityReference.get();
                            if (launchActivity != null) {
                                Intent intent;
                                if (config.camera && config.isUseCustomCamera) {
                                    intent = new Intent(launchActivity, PictureCustomCameraActivity.class);
                                } else {
                                    // With camera not set, isWeChatStyle picks
                                    // PictureSelectorWeChatStyleActivity.
                                    intent = new Intent(launchActivity,
                                            config.camera ? PictureSelectorCameraEmptyActivity.class
                                            : config.isWeChatStyle ? PictureSelectorWeChatStyleActivity.class
                                            : PictureSelectorActivity.class);
                                }
                                config.isCallbackMode = false;
                                Fragment fragment = fragmentReference.get();
                                if (fragment != null) {
                                    fragment.startActivityForResult(intent, 188);
                                } else {
                                    // Request code 188 makes onActivityResult treat this as an
                                    // album result.
                                    launchActivity.startActivityForResult(intent, 188);
                                }
                                launchActivity.overridePendingTransition(PictureSelectionConfig.windowAnimationStyle.activityEnterAnimation,
                                        com.luck.picture.lib.R.anim.picture_anim_fade_in);
                            }
                        }

                    }

                    @Override
                    public void onDenied() {
                        AppUtils.runOnUiThread("请打开文件存储权限！");
                    }
                };

                permissionRequest.callback(permissionRequestCallback).request();

            }
        }
    }

    @OnClick({R.id.iv_sfz_zheng, R.id.iv_sfz_fan, R.id.btn_apply, R.id.tv_jiesuan, R.id.rl_jiesuan, R.id.tv_shop_xieyi, R.id.tv_shop_notice})
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.iv_sfz_zheng:
                // The type is set before the popup opens because onActivityResult and the upload
                // callback read it later to file the result.
                currentImageType = "0";
                showPhotoPopup(iv_sfz_zheng);
                break;
            case R.id.iv_sfz_fan:
                currentImageType = "1";
                showPhotoPopup(iv_sfz_fan);
                break;
            case R.id.tv_jiesuan:
            case R.id.rl_jiesuan:
                // Goes through the handler, whose case 1 hides the keyboard and opens the
                // settlement popup.
                handler.sendEmptyMessage(1);
                break;
            case R.id.tv_shop_xieyi:
                // Opens the agreement page in CommonHtmlActivity, which receives its address in
                // the extraUrl extra.
                Intent intent = new Intent(context, CommonHtmlActivity.class);
                intent.putExtra("extraUrl", "https://service.example/app/#/agreement?id=3");
                ActivityUtils.startActivity(intent);
                break;
            case R.id.tv_shop_notice:
                // Tapping the notice text flips the agreement checkbox, the same as tapping the
                // box.
                if (!checkbox_apply.isChecked()) {
                    checkbox_apply.setChecked(true);
                }else{
                    checkbox_apply.setChecked(false);
                }
                break;
            case R.id.btn_apply:
                // Checks run top to bottom; the first empty field shows its message and stops the
                // submit.
                if (et_shop_name.getText().toString().trim().equals("")) {
                    AppUtils.runOnUiThread("请输入您的店铺名称");
                    return;
                }else if (et_user_name.getText().toString().trim().equals("")) {
                    AppUtils.runOnUiThread("请输入申请人的名字");
                    return;
                } else if (et_user_phone.getText().toString().trim().equals("")) {
                    AppUtils.runOnUiThread("请输入申请人电话");
                    return;
                } else if (settlementType.equals("")) {
                    AppUtils.runOnUiThread("请选择结算方式");
                    return;
                }

                // Only the fields of the chosen method are checked, but every settlement field is
                // still sent below.
                if (settlementType.equals("1")){
                    if (et_user_alipay.getText().toString().trim().equals("")) {
                        AppUtils.runOnUiThread("请输入支付宝账号");
                        return;
                    }else if (et_jiesuan_name.getText().toString().trim().equals("")) {
                        AppUtils.runOnUiThread("请输入支付宝实名认证的名称");
                        return;
                    }
                }else if (settlementType.equals("2")) {
                    if (et_card_no.getText().toString().trim().equals("")) {
                        AppUtils.runOnUiThread("请输入正确的银行卡号");
                        return;
                    }else if (et_bank_name.getText().toString().trim().equals("")) {
                        AppUtils.runOnUiThread("请输入正确的结算银行");
                        return;
                    }else if (et_card_name.getText().toString().trim().equals("")) {
                        AppUtils.runOnUiThread("请输入户名");
                        return;
                    }else if (et_open_bank_name.getText().toString().trim().equals("")) {
                        AppUtils.runOnUiThread("请输入开户行");
                        return;
                    }
                }

                if (!checkbox_apply.isChecked()) {
                    AppUtils.runOnUiThread("请勾选商家入驻协议");
                    return;
                }

                // A side whose upload failed or never ran is still null, which blocks the submit.
                if (idCardImages[0] == null || idCardImages[1] == null) {
                    AppUtils.runOnUiThread("请上传身份证证件照！");
                    return;
                }

                // Both buffers are cleared first, so a second submit after a rejected one does not
                // send doubled values.
                idCardImagesBuffer.setLength(0);
                otherImagesBuffer.setLength(0);
                // The two values are joined with no separator, for example "a" and "b" give "ab";
                // the extra images are joined the same way below.
                idCardImagesBuffer.append(idCardImages[0]).append(idCardImages[1]);
                for (int i = 0; i< otherImages.size(); i++)
                {
                    otherImagesBuffer.append(otherImages.get(i));
                }

                ResultCallback applyCallback = new ResultCallback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // On success the user moves to ApplyProcessActivity with applyStatus "0",
                        // and this form closes; a failure leaves the form open.
                        Intent intent = new Intent(context, ApplyProcessActivity.class);
                        intent.putExtra("applyStatus", "0");
                        ActivityUtils.startActivity(intent);

                        finish();
                    }

                    @Override
                    public void onFailure(int code) {

                    }
                };

                // The request carries the joined ID values and the read-only applicant phone, and
                // the lines below add the other fields as typed.
                JSONObject params = StringUtils.jsonOf("idCard", idCardImagesBuffer.toString(), "mobile", et_user_phone.getText().toString());
                params.put("name", et_shop_name.getText().toString());
                params.put("applicantName", et_user_name.getText().toString());
                params.put("linkmanMobile", et_contact_phone.getText().toString());
                // accountType is the "1" or "2" set by the settlement popup.
                params.put("accountType", settlementType);
                params.put("payeeAccount", et_user_alipay.getText().toString());
                params.put("trueName", et_jiesuan_name.getText().toString());
                params.put("bankNumber", et_card_no.getText().toString());
                params.put("bankName", et_bank_name.getText().toString());
                params.put("bankAccount", et_card_name.getText().toString());
                params.put("bankDeposit", et_open_bank_name.getText().toString());
                // Holds the joined server values of the extra images; it is empty when none were
                // uploaded.
                params.put("other_doc", otherImagesBuffer.toString());
                ApiClient.post(context, "https://service.example/api/app/storeApply/apply", params, true, applyCallback);

                break;
            default:
                break;
        }
    }
}
