/*
 * Binds the sale list's ListView and empty-state layout into PrivateSaleListActivity. Both lookups
 * are required, so a missing id throws while the binding is built, and unbind does nothing.
 */
package net.solrolia.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solrolia.R;

public class PrivateSaleListActivity_ViewBinding implements Unbinder {
  public PrivateSaleListActivity_ViewBinding(PrivateSaleListActivity target, View source) {
    target.lv_privatelist = Utils.findRequiredViewAsType(source, R.id.lv_privatelist, "field 'lv_privatelist'", ListView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
