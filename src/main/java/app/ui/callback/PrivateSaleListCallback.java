/*
 * Turns a private sale list response into SaleItem rows appended to the activity's items,
 * signalling the activity's handler along the way. The handler first gets message 2 for a
 * non-empty array or message 3 for an empty one. Only after a non-empty array's items have all
 * been appended does it also get message 0.
 */
package app.ui.callback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.solrolia.ui.activity.PrivateSaleListActivity;

import app.model.SaleItem;
import app.update.ResultCallback;

/**
 * 私营销售列表回调
 */
public class PrivateSaleListCallback implements ResultCallback {
    public final PrivateSaleListActivity activity;

    public PrivateSaleListCallback(PrivateSaleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.getJSONArray("data");
        if (jsonArray.size() > 0) {
            activity.handler.sendEmptyMessage(2);
        } else {
            activity.handler.sendEmptyMessage(3);
        }
        if (jsonArray.size() > 0) {
            // Items are appended, not replaced, so each response adds to whatever items already
            // holds.
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                SaleItem item = new SaleItem();
                item.imageUrl = object.getString("productPic");
                item.productName = object.getString("productName");
                // price and saleCount are kept as display text, each a fixed prefix followed by
                // the server value, while productId is turned from a long into a string.
                item.price = "\u00a5" + object.getString("price");
                item.productId = String.valueOf(object.getLong("productId"));
                item.saleCount = " | \u552e\u5356\u6570\u91cf\uff1a" + object.getString("productAttr");
                object.getString("publishStatus");
                item.icon = object.getString("icon");
                item.nickname = object.getString("nickname");
                item.id = object.getString("id");
                activity.items.add(item);
            }
            activity.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onFailure(int code) {
    }
}
