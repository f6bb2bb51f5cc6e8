/*
 * Result callback that stores the returned balance. On success it reads "data" as a double and
 * writes it to the application's unusedAmount on the UI thread. Failures are ignored, so the
 * stored value stays as it was.
 */
package app.qrcode.pay;

import com.alibaba.fastjson.JSONObject;

import app.update.ResultCallback;
import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;

public class BalanceCallback implements ResultCallback {
    public final QrcodePayActivity activity;

    public BalanceCallback(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode) {

    }

    @Override
    public void onSuccess(final JSONObject object) {
        // The write happens on the UI thread, so code there reads the field without racing the
        // network thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                double doubleValue = object.getDouble("data");
                activity.app.unusedAmount = doubleValue;
            }
        });

    }
}
