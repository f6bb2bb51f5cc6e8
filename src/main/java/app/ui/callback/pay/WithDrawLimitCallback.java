/*
 * Loads withdrawal limits from response.data into WithDrawActivity on the UI thread.
 * lowestWithdraw goes to minAmount, oneDayTotalWithdraw to dailyQuota, highestWithdraw to
 * singleLimit and residueWithdrawMoney to dailyLimit. A failure changes nothing.
 */
package app.ui.callback.pay;

import com.alibaba.fastjson.JSONObject;

import app.update.AppUtils;
import app.update.ResultCallback;

import net.solrolia.ui.activity.pay.WithDrawActivity;

public class WithDrawLimitCallback implements ResultCallback {

    public final WithDrawActivity activity;

    public WithDrawLimitCallback(WithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject data = json.getJSONObject("data");
                activity.minAmount = data.getDouble("lowestWithdraw");
                activity.dailyQuota =  data.getDouble("oneDayTotalWithdraw");
                activity.singleLimit =  data.getDouble("highestWithdraw");
                activity.dailyLimit = data.getDouble("residueWithdrawMoney");
                // Only the daily quota and the single limit appear in the label, each passed
                // through AppUtils.formatTwoDecimals between fixed text; here minAmount and
                // dailyLimit are only stored.
                activity.textLimit.setText(new StringBuilder().append("当日兑换限额").append(AppUtils.formatTwoDecimals(activity.dailyQuota)).append("元，单笔限额").append(AppUtils.formatTwoDecimals(activity.singleLimit)).append("元").toString());
            }
        });
    }
    @Override
    public void onFailure(int code) {}
}
