/*
 * Binds the sale-detail layout's views into PrivateSaleDetailActivity and sends clicks on
 * checkbox_fav and btn_buy to handleOnclick. Every lookup is required, so a missing id or a wrong
 * view class throws while the binding is built. All of the views are stored on the activity except
 * btn_buy, which only gets a click listener. unbind leaves everything in place.
 */
package net.solrolia.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;

public class PrivateSaleDetailActivity_ViewBinding implements Unbinder {
  public PrivateSaleDetailActivity_ViewBinding(final PrivateSaleDetailActivity target,
      View source) {
    View view;
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    target.tv_private = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tv_private'", TextView.class);
    target.productAttr = Utils.findRequiredViewAsType(source, R.id.productAttr, "field 'productAttr'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.textOrderCode = Utils.findRequiredViewAsType(source, R.id.textOrderCode, "field 'textOrderCode'", TextView.class);
    // checkbox_fav is both a field and a click target; the checkbox toggles before handleOnclick
    // reads isChecked.
    view = Utils.findRequiredView(source, R.id.checkbox_fav, "field 'checkbox_fav' and method 'handleOnclick'");
    target.checkbox_fav = Utils.castView(view, R.id.checkbox_fav, "field 'checkbox_fav'", CheckBox.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'handleOnclick'");
    // btn_buy is not stored; the cast only asserts that it is a Button.
    Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    // This runs during ButterKnife.bind in onCreate, before the load request is posted, so the
    // handler always finds ll_product set.
    target.ll_product = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'll_product'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
