/*
 * Shows a sharing page with a background image, a QR code built from the current user's id, and
 * the user's invitation code. onCreate reads the imageUrl and location extras and fills the views
 * bound by ButterKnife. It then moves the QR block to a bottom corner or to the bottom centre,
 * depending on location. The title bar's right icon asks for storage permission and, once it is
 * granted, saves a JPEG snapshot of the fl_qrcode frame to the photo album. The copy icon puts the
 * invitation code on the clipboard.
 */
package net.solrolia.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.base.BaseActivity;
import app.update.AppUtils;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.view.CustomTitleBar;

import com.blankj.utilcode.util.ImageUtils;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * 分享我的二维码
 */
public class ShareQrcodeActivity extends BaseActivity {

    @BindView(R.id.iv_erweima)
    public ImageView iv_erweima;
    @BindView(R.id.imageBg)
    public ImageView imageBg;
    @BindView(R.id.titlebar)
    public CustomTitleBar titlebar;
    @BindView(R.id.fl_qrcode)
    public FrameLayout container;
    @BindView(R.id.tv_invidecode)
    public TextView tv_invidecode;
    @BindView(R.id.tv_copy)
    public ImageView tv_copy;
    @BindView(R.id.view_qr)
    public View viewQr;

    public Context context;
    public SolroliaApplication application;
    public String location;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareqrcode);
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
        // Binding must follow setContentView, because the binder looks up every annotated view in
        // the inflated layout and fails when one is absent.
        ButterKnife.bind(this, getWindow().getDecorView());

        context=this;
        application = SolroliaApplication.instance;

        Intent  intent = getIntent();
        String imageUrl = intent.getStringExtra("imageUrl");
        location = intent.getStringExtra("location");
        Glide.with(context).load(imageUrl).into(imageBg);

        //真实的推荐码地址
        String qrcodeUrl="https://shop.example/app/#/sharemember?mCode=ttjInviteCode_"+application.userId;
        // The QR content is the fixed share address followed by application.userId, so each user
        // gets a distinct code; it is rendered at 140 dp converted to pixels for this screen.
        int width=AppUtils.dpToPx(context,140.0F);
        int height=AppUtils.dpToPx(context,140.0F);
        Bitmap bitmap = AppUtils.createQrBitmap(qrcodeUrl,width);
        iv_erweima.setImageBitmap(bitmap);
        // The text shown here and the text copied by tv_copy both come from
        // application.invitationCodeValue, so the two match.
        tv_invidecode.setText(application.invitationCodeValue);
        titlebar.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot is taken only inside onGranted, so nothing is written to the album
                // without the storage permission; a refusal just shows the reminder message.
                PermissionUtils permissionRequest = PermissionUtils.permission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                PermissionUtils.SimpleCallback permissionRequestCallback = new PermissionUtils.SimpleCallback() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onGranted() {
                        // The bitmap takes the frame's current size, so the frame must already be
                        // laid out; a zero width or height makes createBitmap throw. Drawing the
                        // frame into this canvas captures it and its children as currently drawn.
                        Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
                        //  Bitmap 转Canvas
                        Canvas canvas = new Canvas(bitmap);
                        container.draw(canvas);
                        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                        AppUtils.runOnUiThread("图片保存至本地相册成功！");
                    }
                    @Override
                    public void onDenied() {
                        AppUtils.runOnUiThread("请打开存储权限！");
                    }
                };
                permissionRequest.callback(permissionRequestCallback).request();
            }
        });
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.copyToClipboard(context, application.invitationCodeValue);
                AppUtils.runOnUiThread("复制成功！");
            }
        });


        // The layout params are changed in place and then set again, which makes the view lay
        // itself out with the new gravity.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewQr.getLayoutParams();
        // "2" pins the QR block to the bottom-left, "3" pins it to the bottom-right, and any other
        // value pins it to the bottom centre.
        switch (location) {
            case "2":
                layoutParams.gravity = Gravity.BOTTOM |Gravity.LEFT;
                break;
            case "3":
                layoutParams.gravity = Gravity.BOTTOM |Gravity.RIGHT;
                break;
            default:
                layoutParams.gravity = Gravity.BOTTOM |Gravity.CENTER_HORIZONTAL;
                break;
        }
        viewQr.setLayoutParams(layoutParams);
    }


}
