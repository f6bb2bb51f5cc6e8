/*
 * Opens CommonHtmlActivity for a tapped product in SourceBuyActivity's list. It passes a shop page
 * address, built from a fixed prefix and the product's id, under the extra key "extraUrl".
 */
package app.ui.callback;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.SourceBuyActivity;

import common.util.StringUtils;

public class ShopItemClickListener implements AdapterView.OnItemClickListener {


    public final SourceBuyActivity activity;

    public ShopItemClickListener(SourceBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent httpIntent = new Intent(activity.context, CommonHtmlActivity.class);
        // position indexes activity.productList directly, so the list must stay in step with the
        // rows the view shows.
        StringUtils.putExtraAndStart(StringUtils.builder("https://shop.example/app/#/?id="), activity.productList.get(position).id, httpIntent, "extraUrl", httpIntent);
    }
}
