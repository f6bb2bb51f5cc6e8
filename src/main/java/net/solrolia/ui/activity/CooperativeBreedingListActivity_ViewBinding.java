/*
 * Binds views from the list layout onto fields of CooperativeBreedingListActivity and sends clicks
 * on three header text views to its single handleClick method. All the work happens in the
 * constructor. Each lookup goes through Utils.findRequiredView, which throws when the id is
 * absent. castView checks the view's type before the field is assigned. Because the three
 * clickable views share one handler, the activity must tell them apart by the view it receives.
 * unbind is empty, so fields and listeners stay in place after it is called.
 */
package net.solrolia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CooperativeBreedingListActivity_ViewBinding implements Unbinder {
  public CooperativeBreedingListActivity_ViewBinding(final CooperativeBreedingListActivity target,
      View source) {
    // The three bottom views are assigned without a cast, so their fields only need to accept a
    // plain View.
    target.bottom0 = Utils.findRequiredView(source, R.id.bottom0, "field 'bottom0'");
    target.bottom1 = Utils.findRequiredView(source, R.id.bottom1, "field 'bottom1'");
    target.bottom2 = Utils.findRequiredView(source, R.id.bottom2, "field 'bottom2'");
    // The six sort-indicator images must really be ImageViews in the layout, or castView throws
    // here rather than at first use.
    target.iv_price_default = Utils.castView(Utils.findRequiredView(source, R.id.iv_price_default, "field 'iv_price_default'"), R.id.iv_price_default, "field 'iv_price_default'", ImageView.class);
    target.iv_default = Utils.castView(Utils.findRequiredView(source, R.id.iv_default, "field 'iv_default'"), R.id.iv_default, "field 'iv_default'", ImageView.class);
    target.iv_asc = Utils.castView(Utils.findRequiredView(source, R.id.iv_asc, "field 'iv_asc'"), R.id.iv_asc, "field 'iv_asc'", ImageView.class);
    target.iv_desc = Utils.castView(Utils.findRequiredView(source, R.id.iv_desc, "field 'iv_desc'"), R.id.iv_desc, "field 'iv_desc'", ImageView.class);
    target.iv_price_asc = Utils.castView(Utils.findRequiredView(source, R.id.iv_price_asc, "field 'iv_price_asc'"), R.id.iv_price_asc, "field 'iv_price_asc'", ImageView.class);
    target.iv_price_desc = Utils.castView(Utils.findRequiredView(source, R.id.iv_price_desc, "field 'iv_price_desc'"), R.id.iv_price_desc, "field 'iv_price_desc'", ImageView.class);
    // One local is reused for each clickable view, so the same found view both fills the field and
    // receives the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'handleClick'");
    target.tv_price = Utils.castView(view, R.id.tv_price, "field 'tv_price'", TextView.class);
    // ButterKnife's debouncing listener drops a second tap that arrives before the first is
    // handled, then forwards the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sale_account, "field 'tv_sale_account' and method 'handleClick'");
    target.tv_sale_account = Utils.castView(view, R.id.tv_sale_account, "field 'tv_sale_account'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tv_new' and method 'handleClick'");
    target.tv_new = Utils.castView(view, R.id.tv_new, "field 'tv_new'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleClick(clicked);
      }
    });
    // The pull-to-refresh container is looked up by a different id than its field name; the error
    // string names the field so failures point at the activity member.
    target.xRefreshView = Utils.castView(Utils.findRequiredView(source, R.id.cooperative_xrefreshview, "field 'xRefreshView'"), R.id.cooperative_xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.customTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.titlebar, "field 'customTitleBar'"), R.id.titlebar, "field 'customTitleBar'", CustomTitleBar.class);
    target.rv_list = Utils.castView(Utils.findRequiredView(source, R.id.rv_list, "field 'rv_list'"), R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  /**
   * Nothing is cleared here, so the activity keeps its view references for its whole life.
   */
  @Override
  public void unbind() {
  }
}
