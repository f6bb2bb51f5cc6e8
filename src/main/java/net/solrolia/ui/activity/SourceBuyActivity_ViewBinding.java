/*
 * Binds SourceBuyActivity's annotated fields to views in the source view and routes clicks from
 * six views to handleClick. Each required lookup throws with the field's name if the id is absent,
 * and castView checks the type, so a mismatched layout fails at bind time. Each click target is
 * looked up once into the shared local view and cast into its field where it has one. It is then
 * given a debouncing listener that forwards the clicked view, so handleClick can switch on its id.
 */
package net.solrolia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;

import net.solrolia.R;
import net.solrolia.ui.view.DragFloatActionButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SourceBuyActivity_ViewBinding implements Unbinder {
	public SourceBuyActivity_ViewBinding(SourceBuyActivity target, View source) {
    target.xRefreshView = Utils.castView(Utils.findRequiredView(source, R.id.worth_xrefreshview, "field 'xRefreshView'"), R.id.worth_xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.lv_qdlist = Utils.castView(Utils.findRequiredView(source, R.id.lv_qdlist, "field 'lv_qdlist'"), R.id.lv_qdlist, "field 'lv_qdlist'", ListView.class);
    target.iv_default = Utils.castView(Utils.findRequiredView(source, R.id.iv_default, "field 'iv_default'"), R.id.iv_default, "field 'iv_default'", ImageView.class);
    target.iv_asc = Utils.castView(Utils.findRequiredView(source, R.id.iv_asc, "field 'iv_asc'"), R.id.iv_asc, "field 'iv_asc'", ImageView.class);
    target.iv_desc = Utils.castView(Utils.findRequiredView(source, R.id.iv_desc, "field 'iv_desc'"), R.id.iv_desc, "field 'iv_desc'", ImageView.class);
    // The three underline views are only shown or hidden, so they stay plain View fields with no
    // cast.
    target.bottom0 = Utils.findRequiredView(source, R.id.bottom0, "field 'bottom0'");
    target.bottom1 = Utils.findRequiredView(source, R.id.bottom1, "field 'bottom1'");
    target.bottom2 = Utils.findRequiredView(source, R.id.bottom2, "field 'bottom2'");
    // view is reused for each clickable target in turn. Each listener forwards the clicked view it
    // is called with, so reassigning view later does not change the earlier listeners.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'handleClick'");
    target.tv_price = Utils.castView(view, R.id.tv_price, "field 'tv_price'", TextView.class);
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled. A quick double tap on a tab therefore runs handleClick, and its clear and
    // reload, only once.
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
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'handleClick'");
    // iv_search has no field, so the cast only checks that the view is an ImageView and its result
    // is discarded. The lookup is still needed to attach the click listener.
    Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gotop, "field 'iv_gotop' and method 'handleClick'");
    target.iv_gotop = Utils.castView(view, R.id.iv_gotop, "field 'iv_gotop'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.farm_button, "field 'farm_button' and method 'handleClick'");
    // The cast requires the farm_button element in the layout to be a DragFloatActionButton or a
    // subclass of it.
    target.farm_button = Utils.castView(view, R.id.farm_button, "field 'farm_button'", DragFloatActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
