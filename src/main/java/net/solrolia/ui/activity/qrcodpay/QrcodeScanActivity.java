/*
 * Runs a camera QR scanner and routes each decoded string by its prefix. Product codes starting
 * with "#xxsp" open the bag info screen, "http" links open a web page screen, and "ttjCode:"
 * payloads open the payment screen with payee, amount and reason. The camera starts in onStart and
 * stops in onStop. Each rejection path resumes scanning, either directly or from its dialog's
 * button. The scanner view and the application instance are set in onCreate and shared by all the
 * callbacks.
 */
package net.solrolia.ui.activity.qrcodpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.impl.ConfirmPopupView;

import app.base.BaseActivity;
import app.popup.BaseAlertDialog;
import app.popup.DoubleButtonDialog;
import app.update.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.bag.BagInfoActivity;
import net.solrolia.ui.activity.pay.BindAlipayActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class QrcodeScanActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * Holds this activity, set in onCreate and used to build intents and dialogs.
     */
    public Context context;

    public SolroliaApplication solroliaApp;

    public ZXingView scanView;


    /**
     * onStart runs after onCreate, so scanView is already set; the camera and detection resume
     * each time the activity becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.scanView.startCamera();
        this.scanView.startSpotAndShowRect();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_qrcode_scan);
        ButterKnife.bind(this, getWindow().getDecorView());
        this.context = this;
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark));
        this.solroliaApp = SolroliaApplication.instance;
        // Scan results arrive through the Delegate callbacks because the activity registers itself
        // as the delegate here.
        ZXingView zXingView = (ZXingView) findViewById(R.id.zxingview);
        this.scanView = zXingView;
        zXingView.setDelegate(this);
    }

    @Override
    public void onDestroy() {
        // The scanner releases its resources before the activity's own teardown runs.
        QRCodeView zXingView = this.scanView;
        zXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        this.scanView.stopCamera();
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        String skuStatus;
        // Example: "#xxsp;12;34;red" splits into four parts, giving shopId "12", productId "34"
        // and skuStatus "red". With exactly three parts, skuStatus is the empty string.
        if (result.startsWith("#xxsp")) {
            String[] split = result.split(";");
            if (split.length >= 3) {
                String shopId = split[1];
                String productId = split[2];
                if (split.length > 3) {
                    skuStatus = split[3];
                } else {
                    skuStatus = "";
                }
                startActivity(new Intent(this.context, BagInfoActivity.class).putExtra("shopId", shopId).putExtra("productId", productId).putExtra("skuStatus", skuStatus));
                finish();
                return;
            }
            // Fewer than three parts means there is no product id, so the code is ignored and
            // scanning resumes.
            this.scanView.startCamera();
            this.scanView.startSpotAndShowRect();
        } else if (this.solroliaApp.invitationCode.equals("")) {
            DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog(this, "您还未绑定支付宝账号，请先绑定支付宝账号再进行操作！", "提示");
            doubleButtonDialog.okText = "立即绑定";
            doubleButtonDialog.cancelText = "放弃付款";
            Function0 cancelAction = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    QrcodeScanActivity.this.scanView.startCamera();
                    QrcodeScanActivity.this.scanView.startSpotAndShowRect();
                    return null;
                }
            };
            Function0 okAction = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    ActivityUtils.startActivity(new Intent(QrcodeScanActivity.this.context, BindAlipayActivity.class));
                    QrcodeScanActivity.this.scanView.startCamera();
                    QrcodeScanActivity.this.scanView.startSpotAndShowRect();
                    return null;
                }
            };
            doubleButtonDialog.onOkAction = okAction;
            doubleButtonDialog.onCancelAction = cancelAction;
            doubleButtonDialog.showDialog();
        } else if (result.startsWith("http")) {
            Intent intent = new Intent(this.context, CommonHtmlActivity.class);
            intent.putExtra("extraUrl", result);
            ActivityUtils.startActivity(intent);
            finish();
        } else if (result.startsWith("ttjCode:")) {
            JSONObject parseObject;
            try {
                // substring(8) drops exactly the 8-character "ttjCode:" prefix. A parse error is
                // caught as a RuntimeException and treated the same as a null result.
                parseObject = JSON.parseObject(result.substring(8));
            } catch (RuntimeException e) {
                parseObject = null;
            }
            if (parseObject == null) {
                showRetryDialog("二维码识别失败，请扫描星禾收款码");
                return;
            }
            // equals is called on the app's own userId, so a payload without "userId" simply fails
            // the match instead of throwing.
            if (this.solroliaApp.userId.equals(parseObject.getString("userId"))) {
                showRetryDialog("不支持向自己付款!");
                return;
            }
            // Values are forwarded as strings; a key missing from the payload becomes a null
            // extra.
            Intent intent2 = new Intent(this.context, QrcodePayActivity.class);
            intent2.putExtra("userId", parseObject.getString("userId"));
            intent2.putExtra("amount", parseObject.getString("amount"));
            intent2.putExtra("reason", parseObject.getString("reason"));
            ActivityUtils.startActivity(intent2);
            finish();
        } else {
            showRetryDialog("二维码识别失败，请扫描星禾收款码");
        }
    }

    /**
     * Shows a one-button popup with the given message that cannot be dismissed by tapping outside
     * it. Its confirm button restarts the camera and detection. The title and cancel text are
     * empty, and the cancel button is hidden.
     */
    public final void showRetryDialog(String message) {
        PopupInfo popupConfig = new PopupInfo();
        popupConfig.isDismissOnTouchOutside = Boolean.FALSE;
        OnConfirmListener retryListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                QrcodeScanActivity.this.scanView.startCamera();
                QrcodeScanActivity.this.scanView.startSpotAndShowRect();
            }
        };
        ConfirmPopupView confirmPopupView = new ConfirmPopupView(this.context, 0);
        confirmPopupView.title = "";
        confirmPopupView.content = message;
        confirmPopupView.hint = null;
        confirmPopupView.cancelText = "";
        confirmPopupView.confirmText = "重新扫码";
        confirmPopupView.cancelListener = null;
        confirmPopupView.confirmListener = retryListener;
        confirmPopupView.isHideCancel = true;
        confirmPopupView.popupInfo = popupConfig;
        confirmPopupView.show();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
