/*
 * Passes the category tree's data array to the activity's handler as a message with what 0, so the
 * activity processes it on the handler's thread. Failures are ignored.
 */
package app.ui.callback;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.update.ResultCallback;
import net.solrolia.ui.activity.AllClassifyActivity;

/**
 * AllClassifyActivity类目树回调
 */
public class CategoryTreeCallback implements ResultCallback {
    public final AllClassifyActivity activity;

    public CategoryTreeCallback(AllClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        if (jsonArray.size() > 0) {
            if (jsonArray.size() > 0) {
                // An empty data array sends no message at all.
                Message message = new Message();
                message.what = 0;
                message.obj = jsonArray;
                activity.handler.sendMessage(message);
            }
        }
    }

    @Override
    public void onFailure(int code) {

    }
}
