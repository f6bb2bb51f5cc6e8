/*
 * Result callback that routes a payment request's outcome to QrcodePayActivity's static handlers.
 * Failure passes the error code with an empty message, and success ignores the response body.
 */
package app.qrcode.pay;

import com.alibaba.fastjson.JSONObject;

import app.update.ResultCallback;
import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;

public class PayErrorCallback implements ResultCallback {
    public final QrcodePayActivity activity;

    public PayErrorCallback(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode) {
        QrcodePayActivity.onPayFailure(activity, errorCode, "");
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        QrcodePayActivity.onPaySuccess(activity);
    }
}
