/*
 * Detailed callback for a payment status query. Success calls onPaySuccess, and onError forwards
 * the code and message to onPayFailure. A bare onFailure does nothing.
 */
package app.qrcode.pay;

import com.alibaba.fastjson.JSONObject;

import app.update.DetailedCallback;
import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;

public class PayStatusCallback implements DetailedCallback {
    public final QrcodePayActivity activity;

    public PayStatusCallback(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode) {}

    @Override
    public void onSuccess(JSONObject jsonObject) {
        QrcodePayActivity.onPaySuccess(activity);
    }

    @Override
    public void onError(int error, String msg) {
        QrcodePayActivity.onPayFailure(activity, error, msg);
    }
}
