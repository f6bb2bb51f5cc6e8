/*
 * Stores the response's numeric data field as the application's unusedAmount, doing the write
 * through runOnUiThread. Failures leave the stored amount as it was.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSONObject;

import app.update.ResultCallback;
import net.solrolia.ui.activity.MainActivity;

/**
 * MainActivity金额回调
 */
public class MainPriceCallback implements ResultCallback {
    public final MainActivity activity;

    public MainPriceCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The value is read inside the Runnable, so parsing happens on the UI thread too.
                double unusedAmount = jsonObject.getDouble("data");
                activity.application.unusedAmount = unusedAmount;
            }
        });
    }

    @Override
    public void onFailure(int code) {
    }
}
