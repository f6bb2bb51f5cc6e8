/*
 * Callback for fetching pay order data. On success it hands the "data" string, the activity's
 * result handler and 0 to payHelper.pay. Failures are ignored, so no payment starts.
 */
package app.qrcode.pay;

import com.alibaba.fastjson.JSONObject;

import app.update.ResultCallback;
import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;

public class PayOrderCallback implements ResultCallback {
    public final QrcodePayActivity activity;

    public PayOrderCallback(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode) {

    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        String data = jsonObject.getString("data");
        activity.payHelper.pay(data, activity.resultHandler, 0);
    }
}
