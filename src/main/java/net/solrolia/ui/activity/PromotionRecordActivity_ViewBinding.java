/*
 * Binds the promotion list, its XRefreshView and the empty-state layout into
 * PromotionRecordActivity. All three lookups are required, so a missing id or a wrong class throws
 * while the binding is built, and unbind does nothing.
 */
package net.solrolia.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;

import net.solrolia.R;

public class PromotionRecordActivity_ViewBinding implements Unbinder {
  public PromotionRecordActivity_ViewBinding(PromotionRecordActivity target, View source) {
    target.lv_promotionlist = Utils.findRequiredViewAsType(source, R.id.lv_promotionlist, "field 'lv_promotionlist'", ListView.class);
    // The layout id worth_xrefreshview differs from the field name xRefreshView; the description
    // string names the field.
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.worth_xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
