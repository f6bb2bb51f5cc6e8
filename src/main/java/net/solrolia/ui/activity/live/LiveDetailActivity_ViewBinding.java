package net.solrolia.ui.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import net.solrolia.R;

import t.b.b;
import t.b.c;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
    View view;
    // iv_back gets the field and a click handler here. onCreate later sets a
    // LiveDetailFinishListener on backImg, which replaces this handler.
    view = c.b(source, R.id.iv_back, "field 'backImg' and method 'handleOnClick'");
    target.backImg = c.a(view, R.id.iv_back, "field 'backImg'", ImageView.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.handleOnClick(v);
      }
    });
    // ll_product is looked up only for its click. The LinearLayout is not stored on the target.
    view = c.b(source, R.id.ll_product, "field 'll_product' and method 'handleOnClick'");
    LinearLayout llProduct = c.a(view, R.id.ll_product, "field 'll_product'", LinearLayout.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View v) {
        target.handleOnClick(v);
      }
    });
    target.img_icon = c.a(c.b(source, R.id._img_icon, "field 'img_icon'"), R.id._img_icon, "field 'img_icon'", ImageView.class);
    target.tv_intro = c.a(c.b(source, R.id._tv_intro, "field 'tv_intro'"), R.id._tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_price = c.a(c.b(source, R.id._tv_price, "field 'tv_price'"), R.id._tv_price, "field 'tv_price'", TextView.class);
  }
}
