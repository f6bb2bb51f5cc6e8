/*
 * Detailed payment callback. Success goes to onPaySuccess, and onError passes the code and server
 * message to onPayFailure. A bare onFailure is ignored, so no failure handling runs for it.
 */
package app.qrcode.pay;

import com.alibaba.fastjson.JSONObject;

import app.update.DetailedCallback;
import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;

public class PayFailCallback implements DetailedCallback {
    public final QrcodePayActivity activity;

    public PayFailCallback(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errCode) {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        QrcodePayActivity.onPaySuccess(activity);
    }

    @Override
    public void onError(int error, String msg) {
        QrcodePayActivity.onPayFailure(activity, error, msg);
    }
}
