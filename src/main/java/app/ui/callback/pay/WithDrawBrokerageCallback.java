/*
 * Shows the brokerage string from response.data in WithDrawActivity.tv_notice3, reading and
 * setting it inside a runnable on the UI thread; a failure leaves the text unchanged.
 */
package app.ui.callback.pay;

import com.alibaba.fastjson.JSONObject;

import app.update.ResultCallback;
import net.solrolia.ui.activity.pay.WithDrawActivity;

public class WithDrawBrokerageCallback implements ResultCallback {

    public final WithDrawActivity activity;

    public WithDrawBrokerageCallback(WithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = json.getJSONObject("data").getString("brokerage");
                activity.tv_notice3.setText(msg);
            }
        });
    }
    @Override
    public void onFailure(int code) {}
}
