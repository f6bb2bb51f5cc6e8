/*
 * Turns one page of product data into WorthBuyingItem objects and appends them to the fragment's
 * items. If the page had rows, it then sends empty message 0 to the fragment's handler. A page
 * with fewer than 20 entries sets fragment.loading, which WorthRefreshListener checks to stop
 * load-more.
 */
package app.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.model.WorthBuyingItem;
import app.update.ResultCallback;
import net.solrolia.ui.fragment.WorthFragment;

public class WorthListCallback implements ResultCallback {
    public final WorthFragment fragment;

    public WorthListCallback(WorthFragment worthFragment) {
        this.fragment = worthFragment;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        WorthBuyingItem overseasBuy;
        JSONArray productArray = obj.getJSONArray("data");
        // Example: 20 rows leave loading unchanged, so another page can be requested; 7 rows, or
        // an empty page, set it to true.
        if (productArray.size() < 20) {
            fragment.loading = true;
        }

        if (productArray.size() > 0) {
            for (int index = 0; index < productArray.size(); ++index) {
                JSONObject item = productArray.getJSONObject(index);
                overseasBuy = new WorthBuyingItem();
                overseasBuy.title = item.getString("subTitle");
                // userName and avatarFlag are fixed literals for every item, not read from the
                // response.
                overseasBuy.userName = "# 体验官说 #";
                overseasBuy.avatarFlag = "0";
                overseasBuy.imageUrl = item.getString("productPic");
                // getIntValue gives 0 for a missing key, so viewCount and id become "0" rather
                // than null.
                overseasBuy.viewCount = String.valueOf(item.getIntValue("viewerCount"));
                overseasBuy.id = String.valueOf(item.getIntValue("id"));
                // 图片宽高以 JSON 字符串形式返回
                JSONObject imageWHObj = JSON.parseObject(item.getString("productPicWidthHeight"));
                // If productPicWidthHeight is absent, getString gives null and parseObject returns
                // null. The size fields then stay unset.
                if (imageWHObj != null) {
                    overseasBuy.imageHeight = imageWHObj.getString("height");
                    overseasBuy.imageWidth = imageWHObj.getString("width");
                }

                fragment.items.add(overseasBuy);
            }
            // No message is sent for an empty page, so the handler is not told to redraw in that
            // case.
            fragment.handler.sendEmptyMessage(0);
        }

    }

    @Override
    public void onFailure(int errorCode) {

    }
}
