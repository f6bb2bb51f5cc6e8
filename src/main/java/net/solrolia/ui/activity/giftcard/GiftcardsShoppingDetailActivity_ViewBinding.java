/*
 * Binds four views of the bill detail screen into the activity's fields by id, and each lookup is
 * required, so a missing or wrong-typed view fails at bind time. No click listeners are attached
 * here, since the copy listener is set in the activity's onCreate.
 */
package net.solrolia.ui.activity.giftcard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solrolia.R;

public class GiftcardsShoppingDetailActivity_ViewBinding implements Unbinder {
    public GiftcardsShoppingDetailActivity_ViewBinding(GiftcardsShoppingDetailActivity target, View view) {
        target.tv_cardId = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_cardId, "field 'tv_cardId'"), R.id.tv_cardId, "field 'tv_cardId'", TextView.class);
        target.tv_copy = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_copy, "field 'tv_copy'"), R.id.tv_copy, "field 'tv_copy'", TextView.class);
        target.ll_nodata = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.ll_nodata, "field 'll_nodata'"), R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        target.lv_detail = (ListView) Utils.castView(Utils.findRequiredView(view, R.id.lv_detail, "field 'lv_detail'"), R.id.lv_detail, "field 'lv_detail'", ListView.class);
    }

    /**
     * Nothing is released, and the bound fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
