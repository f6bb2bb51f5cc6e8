/*
 * Finds the bill list, the empty-state layout and the total-amount view in the given root and
 * assigns them to ReceiveBillListActivity's fields, with castView checking each widget type. No
 * click listeners are attached.
 */
package net.solrolia.ui.activity.qrcodpay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solrolia.R;

public class ReceiveBillListActivity_ViewBinding implements Unbinder {
   
    /**
     * Runs when the activity calls ButterKnife.bind in onCreate, before the adapter is set on
     * lv_bill_list.
     */
    public ReceiveBillListActivity_ViewBinding(ReceiveBillListActivity target, View source) {
        target.lv_bill_list = Utils.castView(Utils.findRequiredView(source, R.id.lv_bill_list, "field 'lv_bill_list'"),R.id.lv_bill_list, "field 'lv_bill_list'", ListView.class);
        target.ll_nodata = Utils.castView(Utils.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'"),R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        target.tv_money = Utils.castView(Utils.findRequiredView(source, R.id.tv_money, "field 'tv_money'"),R.id.tv_money, "field 'tv_money'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
