/*
 * Hosts a web page in a DWebView, taking its address from the extraUrl intent extra and an
 * optional title from showTitlebar. onCreate rewrites the address, wires the back arrow, a loading
 * dialog, a file chooser and a JsBridge, and then posts the load. A file request from the page is
 * held in filePathCallback, goes through a camera and storage permission request, opens the
 * picture selector with request code 188, and is answered in onActivityResult. The activity closes
 * on an EventBus message carrying closeHtmlActivity, and it asks the page to run reloadCar on
 * every resume.
 */
package net.solrolia.ui.activity;


import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.popup.LoadingDialog;
import app.update.AppUtils;
import app.api.JsBridge;
import app.base.BaseActivity;
import app.model.JsonHolder;
import app.ui.ImageEngine;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.view.CustomTitleBar;
import net.solrolia.webview.DWebView;

import org.greenrobot.eventbus.ThreadMode;

import com.blankj.utilcode.util.PermissionUtils;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.tools.DoubleUtils;

public class CommonHtmlActivity extends BaseActivity {
    @BindView(R.id.webview)
    public DWebView dWebView;
    @BindView(R.id.titlebar)
    public CustomTitleBar titlebar;
    /**
     * Pending answer for the page's file input. onShowFileChooser sets it, and it is cleared after
     * a chosen file, a fast repeat request or a permission denial, so onActivityResult returns
     * early when nothing is waiting.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Holds the address that the posted load uses; it keeps this initial value when the intent
     * carries no extraUrl.
     */
    public String url = "";
    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (filePathCallback == null) {
            return;
        }
        // 188 is the request code passed when the selector is started below. Only the first
        // selected item is returned, using its compressed file when the selector compressed it.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia media = selectList.get(0);
            Uri[] results = new Uri[]{Uri.fromFile(new File(media.isCompressed() ? media.getCompressPath() : media.getPath()))};
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } else {
            // Any other result, such as a cancelled picker, answers the page with null so that its
            // file input is released.
            filePathCallback.onReceiveValue(null);
        }
    }



    @Override
    public void onBackPressed() {
        // While the current address contains the fixed payment-success path, the back key is
        // ignored entirely. Elsewhere it walks the page history before closing the activity.
        if (dWebView.getUrl() != null && dWebView.getUrl().contains("https://shop.example/app/#/storeInfo/paysuccess"))
            return;
        if (dWebView.canGoBack()) {
            dWebView.goBack();
        } else {
            finish();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonhtml);
        ButterKnife.bind(this, getWindow().getDecorView());


        // A non-empty showTitlebar string both shows the title bar and becomes its title; null or
        // empty hides the bar.
        if (getIntent().getStringExtra("showTitlebar") != null && !getIntent().getStringExtra("showTitlebar").equals("")) {
            titlebar.setVisibility(View.VISIBLE);
            titlebar.setTitle(getIntent().getStringExtra("showTitlebar"));
        } else titlebar.setVisibility(View.GONE);




    // The suffix checks run on the raw extra. '/page?id=3&browser' is opened in an outside viewer
    // with '&browser' removed, and '/page?clean' is loaded as '/page'. Otherwise the webVersion
    // preference is appended, so with value v '/page?id=3' becomes '/page?id=3&webVersion=v' and
    // '/page' becomes '/page?webVersion=v'.
    if (getIntent().getStringExtra("extraUrl") != null) {
        url = getIntent().getStringExtra("extraUrl");

        // A trailing "browser" flag opens the link outside the app
        if (url.endsWith("browser")) {
            Intent intent = new Intent(Intent.ACTION_VIEW,

                    Uri.parse(url.replace("?browser", "").replace("&browser", "")));
            startActivity(intent);
            finish();
            return;
        } else if (url.endsWith("clean")) {
            url = url.replace("?clean", "").replace("&clean", "");
            } else if (url.contains("?")) {
            url = url + "&webVersion=" + SolroliaApplication.getStringPref("-webVersion");
        } else {
            url = url + "?webVersion=" + SolroliaApplication.getStringPref("-webVersion");
        }



    }





        // The on-screen back arrow walks web history like the back key, but it has no payment-page
        // exception.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dWebView.canGoBack()) {
                    dWebView.goBack();
                } else {
                    finish();
                }
            }
        });

        AppUtils.setStatusBarColor(this, getColor(R.color.transparent));
        DWebView.setWebContentsDebuggingEnabled(false);

        // The loading dialog hides its tip text and can be dismissed by the user. It is stored in
        // the static field that the web client reads.
        View loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        final LoadingDialog dialog = new LoadingDialog(this, R.style.MyDialogStyle);
        TextView tipTextView = loadingView.findViewById(R.id.tipTextView);
        tipTextView.setVisibility(View.GONE);
        dialog.setContentView(loadingView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        loadingDialog = dialog;

        dWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                super.openFileChooser(uploadMsg, acceptType, capture);
            }

            // Returning true tells the web view that this activity answers the stored callback
            // itself, later and asynchronously, after permissions and the picker finish.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                CommonHtmlActivity.this.filePathCallback = filePathCallback;

                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                PermissionUtils permissionRequest = PermissionUtils.permission(permissions);

                PermissionUtils.SimpleCallback permissionRequestCallback = new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {

                        WeakReference<Activity> mActivity = new WeakReference<>(CommonHtmlActivity.this);
                        // The fragment reference always holds null, so the activity branch below
                        // is the one that starts the picker.
                        WeakReference<Fragment> mFragment = new WeakReference<>(null);
                        // The shared configuration returned by getCleanInstance is set for
                        // preview, compression at quality 90 and the WeChat-style screen before
                        // the intent is built.
                        PictureSelectionConfig selectionConfig = PictureSelectionConfig.getCleanInstance();
                        selectionConfig.chooseMode = 1;
                        selectionConfig.selectionMode = 1;
                        selectionConfig.enablePreview = true;
                        selectionConfig.minimumCompressSize = 100;
                        selectionConfig.isCompress = true;
                        selectionConfig.compressQuality = 90;
                        selectionConfig.isWeChatStyle = true;
                        ImageEngine imageEngine =  ImageEngine.getInstance();
                        if (PictureSelectionConfig.imageEngine != imageEngine) {
                            PictureSelectionConfig.imageEngine = imageEngine;
                        }
                        // A fast repeated request is answered with null at once, so the page does
                        // not wait on a picker that never opens.
                        if (DoubleUtils.isFastDoubleClick()) {
                            CommonHtmlActivity.this.filePathCallback.onReceiveValue(null);
                            CommonHtmlActivity.this.filePathCallback = null;
                            return;
                        }
                        Intent intent;
                        Activity activity1 = mActivity.get();
                        if (null == activity1) {
                            return;
                        }
                        // isWeChatStyle was just set to true, so unless the config's camera flag
                        // is set, the WeChat-style picker screen is launched.
                        if (selectionConfig.camera && selectionConfig.isUseCustomCamera) {
                            intent = new Intent(activity1, PictureCustomCameraActivity.class);
                        } else {
                            intent = new Intent(activity1, selectionConfig.camera ? PictureSelectorCameraEmptyActivity.class : (selectionConfig.isWeChatStyle ?
                                    PictureSelectorWeChatStyleActivity.class : PictureSelectorActivity.class));
                        }
                        selectionConfig.isCallbackMode = false;
                        Fragment fragment = mFragment.get();
                        if (null != fragment) {
                            fragment.startActivityForResult(intent, 188);
                        } else {
                            activity1.startActivityForResult(intent, 188);
                        }
                        activity1.overridePendingTransition(PictureSelectionConfig.windowAnimationStyle.activityEnterAnimation, com.luck.picture.lib.R.anim.picture_anim_fade_in);
                    }
                    @Override
                    public void onDenied() {
                        // A denial answers the page with null and shows a message about the needed
                        // permissions.
                        CommonHtmlActivity.this.filePathCallback.onReceiveValue(null);
                        CommonHtmlActivity.this.filePathCallback = null;
                        AppUtils.runOnUiThread("请打开相机和文件存储权限！");

                    }
                };
                permissionRequest.callback(permissionRequestCallback).request();

                return true;
            }
        });
        // Registers JsBridge in the web view's interface map under the name solrolia, before any
        // page is loaded.
        dWebView.jsInterfaces.put("solrolia", new JsBridge(this));
        dWebView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (!isFinishing()) {
                    loadingDialog.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
    });

        // Posting defers the load to the view's message queue, so it runs after onCreate has
        // finished its setup.
        dWebView.post(new Runnable() {
    @Override
    public void run() {
        dWebView.loadUrl(url);

    }
    });
        EventBus.getDefault().register(this);

}

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the current activity when the message has a closeHtmlActivity entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(JsonHolder extraString) {
        // Only a non-null closeHtmlActivity value matters. Its content is not read, and other
        // messages are ignored.
        if (extraString.json.getString("closeHtmlActivity") != null) {

            finish();
        }

    }

    // Calls the page's reloadCar handler on every resume
    @Override
    public void onResume() {
        super.onResume();
        // Locking on the web view guards callId and pendingCalls. While DWebView still holds a
        // pendingCalls list, the reloadCar call is queued there; once that list is null, the call
        // is dispatched at once. callId is post-incremented so that each call gets its own id.
        synchronized (dWebView) {
            DWebView.CallInfo callInfo = dWebView.new CallInfo("reloadCar", dWebView.callId++, new Object[]{});
            ArrayList<DWebView.CallInfo> pendingCalls = dWebView.pendingCalls;
            if (pendingCalls != null) {
                pendingCalls.add(callInfo);
            } else {
                dWebView.dispatchCall(callInfo);
            }
        }
    }






































    /**
     * Static, so all instances share one dialog. Each onCreate replaces it, and the web client of
     * whichever page is loading shows or dismisses the latest one.
     */
    public static LoadingDialog loadingDialog;















}
