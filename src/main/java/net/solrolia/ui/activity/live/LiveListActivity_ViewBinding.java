/*
 * When ButterKnife binds, this assigns LiveListActivity's ListView, XRefreshView and empty-state
 * layout. Each lookup throws with the quoted field description if the id is missing or the view
 * has another type, and unbind does nothing.
 */
package net.solrolia.ui.activity.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;

import net.solrolia.R;

import butterknife.internal.Utils;

public class LiveListActivity_ViewBinding implements Unbinder {
  public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
    target.lv_livelist = Utils.castView(Utils.findRequiredView(source, R.id.lv_livelist, "field 'lv_livelist'"), R.id.lv_livelist, "field 'lv_livelist'", ListView.class);
    target.xRefreshView = Utils.castView(Utils.findRequiredView(source, R.id.worth_xrefreshview, "field 'xRefreshView'"), R.id.worth_xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.ll_nodata = Utils.castView(Utils.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'"), R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

    @Override
    public void unbind() {
    }
}
