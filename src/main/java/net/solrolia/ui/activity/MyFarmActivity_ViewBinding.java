/*
 * Binds MyFarmActivity's fields to views in an inflated tree. Each view is looked up by id and
 * cast to the field's type, and ButterKnife's Utils throws if an id is absent or the type doesn't
 * match. The source button and the banner image also get click listeners that forward to the
 * target's handleOnclick, so one method handles both clicks. This must run after the layout is
 * inflated, because the views are looked up by id.
 */
package net.solrolia.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyFarmActivity_ViewBinding implements Unbinder {

  public MyFarmActivity_ViewBinding(MyFarmActivity target, View source) {
    target.titleBar = Utils.castView(Utils.findRequiredView(source, R.id.titlebar, "field 'titleBar'"), R.id.titlebar, "field 'titleBar'", CustomTitleBar.class);
    // One local is reused so that the same view that was cast also gets the click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_go_source, "field 'btn_gosource' and method 'handleOnclick'");
     target.btn_gosource= Utils.castView(view, R.id.btn_go_source, "field 'btn_gosource'", Button.class);
    // The debouncing listener ignores a second click arriving before the first is handled, so a
    // rapid double tap calls handleOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleOnclick(clicked);
      }
    });
    target.ll_nodata = Utils.castView(Utils.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'"), R.id.ll_nodata, "field 'll_nodata'", RelativeLayout.class);
    target.lv_my_farm = Utils.castView(Utils.findRequiredView(source, R.id.lv_my_farm, "field 'lv_my_farm'"), R.id.lv_my_farm, "field 'lv_my_farm'", ListView.class);
    // The banner needs only the click wiring here, since no target field is assigned from this
    // lookup.
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'iv_banner' and method 'handleOnclick'");
    ImageView ivBanner = Utils.castView(view, R.id.iv_banner, "field 'iv_banner'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleOnclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
