/*
 * Converts the sales list response into SaleItem entries, appends them to the activity's saleItems
 * and notifies the activity's UI handler. A non-empty reply sends message 2 before parsing and
 * message 0 after it. An empty reply sends only message 3.
 */
package app.sale.ui;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import app.model.SaleItem;
import app.update.ResultCallback;

import net.solrolia.ui.activity.myservice.MySaleActivity;

public class SaleListDataCallback implements ResultCallback {
    public final MySaleActivity activity;

    public SaleListDataCallback(MySaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject result) {
        JSONArray data = result.getJSONArray("data");
        if (data.size() > 0) {
            activity.uiHandler.sendEmptyMessage(2);
            for (int i = 0; i < data.size(); i++) {
                // The cast requires every element of data to be a JSON object; any other element
                // throws ClassCastException.
                JSONObject productObject = (JSONObject) data.get(i);
                SaleItem product = new SaleItem();
                product.imageUrl = productObject.getString("productPic");
                product.productName = productObject.getString("productName");
                // Stored as display text: a price of 12.5 becomes "¥12.5".
                product.price = "¥" + productObject.getString("price");
                product.productId = productObject.getString("productId");
                // The count shown after the label is read from the productAttr key.
                product.saleCount = "售卖数量：" + productObject.getString("productAttr");
                product.id = productObject.getString("id");
                String publishStatus = productObject.getString("publishStatus");
                activity.saleItems.add(product);
            }
            activity.uiHandler.sendEmptyMessage(0);
        } else {
            activity.uiHandler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onFailure(int code) {

    }
}
