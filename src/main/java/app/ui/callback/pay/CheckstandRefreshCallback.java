/*
 * On any successful response, ignores the JSON and calls CheckstandActivity.navigateAfterPay; a
 * failure does nothing, so the activity stays where it is.
 */
package app.ui.callback.pay;

import com.alibaba.fastjson.JSONObject;

import app.update.ResultCallback;
import net.solrolia.ui.activity.pay.CheckstandActivity;

public class CheckstandRefreshCallback implements ResultCallback {
    public final CheckstandActivity activity;
    public CheckstandRefreshCallback(CheckstandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        int code = CheckstandActivity.defaultCode;
        activity.navigateAfterPay();
    }
    @Override
    public void onFailure(int i) {
    }
}
