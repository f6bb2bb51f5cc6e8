/*
 * Turns one page of the live list response into TextModel rows, appends them to the activity's
 * items and signals the activity's handler so the list can refresh. A page shorter than 20 entries
 * sets loading, which LiveListRefreshListener reads as having no further pages.
 */
package app.live.listeners;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.model.TextModel;
import app.update.ResultCallback;

import net.solrolia.ui.activity.live.LiveListActivity;

public class LiveListDataCallback implements ResultCallback {
    public final LiveListActivity activity;

    public LiveListDataCallback(LiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONArray items = result.getJSONArray("data");
        // Pages are requested 20 at a time, so a reply of 13 entries marks the last page; an exact
        // 20 leaves loading unset.
        if (items.size() < 20) activity.loading = true;
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                JSONObject obj = items.getJSONObject(i);
                TextModel item = new TextModel();
                // Each JSON key goes into a generic TextModel field: title holds the id, remark
                // the picture, code the name, note the stream URL, footer the viewer count and
                // subtitle the product id.
                item.title = obj.getString("id");
                item.remark = obj.getString("livePic");
                item.code = obj.getString("liveName");
                item.note = obj.getString("liveUrl");
                item.footer = obj.getString("viewersCount");
                item.subtitle = obj.getString("productId");
                activity.items.add(item);
            }
            // Message 0 is sent only when this page added rows. The choice between 2 and 3 below
            // depends on whether the whole list, not this page, is empty.
            activity.handler.sendEmptyMessage(0);
        }
        if (activity.items.size() > 0) {
            activity.handler.sendEmptyMessage(2);
        } else {
            activity.handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onFailure(int code) {

    }
}
