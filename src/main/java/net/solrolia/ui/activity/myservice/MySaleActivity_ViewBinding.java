/*
 * Looks up three views of a MySaleActivity's layout by id and stores them in its lv_saledlist,
 * customTitleBar and ll_nodata fields. findRequiredView throws if an id is absent and castView
 * throws if the view has another type, so the layout must hold all three. unbind clears nothing,
 * so the fields keep their views.
 */
package net.solrolia.ui.activity.myservice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

public class MySaleActivity_ViewBinding implements Unbinder {

  public MySaleActivity_ViewBinding(MySaleActivity target, View view) {
    target.lv_saledlist = Utils.castView(Utils.findRequiredView(
            view, R.id.lv_saledlist, "field 'lv_saledlist'"), R.id.lv_saledlist,
        "field 'lv_saledlist'", ListView.class);
    target.customTitleBar = Utils.castView(Utils.findRequiredView(
            view, R.id.titlebar, "field 'customTitleBar'"), R.id.titlebar,
        "field 'customTitleBar'", CustomTitleBar.class);
    target.ll_nodata = Utils.castView(Utils.findRequiredView(
            view, R.id.ll_nodata, "field 'll_nodata'"), R.id.ll_nodata,
        "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
