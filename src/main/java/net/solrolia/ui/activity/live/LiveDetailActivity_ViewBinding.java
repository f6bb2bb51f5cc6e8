/*
 * When ButterKnife binds, this assigns LiveDetailActivity's backImg, img_icon, tv_intro and
 * tv_price, and routes clicks on iv_back and ll_product to handleOnClick. findRequiredView and
 * castView throw, using the quoted description, when a view is missing or has the wrong type.
 */
package net.solrolia.ui.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import net.solrolia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backImg' and method 'handleOnClick'");
    target.backImg = Utils.castView(view, R.id.iv_back, "field 'backImg'", ImageView.class);
    // DebouncingOnClickListener ignores further clicks until a runnable posted after the first
    // click has run, so a quick double tap calls handleOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product, "field 'll_product' and method 'handleOnClick'");
    // llProduct is cast only to check the view's type; the activity has no field for it.
    LinearLayout llProduct = Utils.castView(view, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnClick(v);
      }
    });
    target.img_icon = Utils.castView(Utils.findRequiredView(source, R.id._img_icon, "field 'img_icon'"), R.id._img_icon, "field 'img_icon'", ImageView.class);
    target.tv_intro = Utils.castView(Utils.findRequiredView(source, R.id._tv_intro, "field 'tv_intro'"), R.id._tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_price = Utils.castView(Utils.findRequiredView(source, R.id._tv_price, "field 'tv_price'"), R.id._tv_price, "field 'tv_price'", TextView.class);
  }

    @Override
    public void unbind() {
    }
}
