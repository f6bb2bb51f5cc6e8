/*
 * Handles one page of products for the category screen. It flags the end of data when the page is
 * short and hands any non-empty list to the activity's handler as a message with what 1.
 */
package app.ui.callback;

import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.update.ResultCallback;
import net.solrolia.ui.activity.AllClassifyActivity;

/**
 * AllClassifyActivity产品分页回调
 */
public class ProductPageCallback implements ResultCallback {
    public final AllClassifyActivity activity;

    public ProductPageCallback(AllClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("data");
        JSONArray jsonArray = data.getJSONArray("list");
        // 少于一页时标记为没有更多数据
        if (jsonArray.size() < 20) {
            // isLoading serves as the end-of-data flag: RefreshListener's load-more sees it set
            // and marks loading complete instead of asking for another page. A full 20-item page
            // leaves it unchanged.
            activity.isLoading = true;
        }
        if (jsonArray.size() > 0) {
            Message message = new Message();
            message.what = 1;
            message.obj = jsonArray;
            activity.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(int code) {
    }
}
