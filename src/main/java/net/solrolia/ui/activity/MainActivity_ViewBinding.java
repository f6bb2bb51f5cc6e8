package net.solrolia.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import net.solrolia.R;

import t.b.b;
import t.b.c;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    FrameLayout lyContent = c.a(c.b(source, R.id.ly_content, "field 'ly_content'"), R.id.ly_content, "field 'ly_content'", FrameLayout.class);
    View homepageView = c.b(source, R.id.ll_homepage, "field 'll_homepage' and method 'onTabClick'");
    target.ll_homepage = c.a(homepageView, R.id.ll_homepage, "field 'll_homepage'", LinearLayout.class);
    ((View) homepageView).setOnClickListener(new b(){
      @Override
      public void a(View view) {
        target.onTabClick(view);
      }
    });
    View worthBuyingView = c.b(source, R.id.ll_worth_buying, "field 'll_worth_buying' and method 'onTabClick'");
    LinearLayout llWorthBuying = c.a(worthBuyingView, R.id.ll_worth_buying, "field 'll_worth_buying'", LinearLayout.class);
    ((View) worthBuyingView).setOnClickListener(new b(){
      @Override
      public void a(View view) {
        target.onTabClick(view);
      }
    });
    View privateSaleView = c.b(source, R.id.ll_private_sale, "field 'll_private_sale' and method 'onTabClick'");
    LinearLayout llPrivateSale = c.a(privateSaleView, R.id.ll_private_sale, "field 'll_private_sale'", LinearLayout.class);
    ((View) privateSaleView).setOnClickListener(new b(){
      @Override
      public void a(View view) {
        target.onTabClick(view);
      }
    });
    View shoppingCartView = c.b(source, R.id.ll_shopping_cart, "field 'll_shopping_cart' and method 'onTabClick'");
    target.ll_shopping_cart = c.a(shoppingCartView, R.id.ll_shopping_cart, "field 'll_shopping_cart'", LinearLayout.class);
    ((View) shoppingCartView).setOnClickListener(new b(){
      @Override
      public void a(View view) {
        target.onTabClick(view);
      }
    });
    View mineView = c.b(source, R.id.ll_mine, "field 'll_mine' and method 'onTabClick'");
    target.ll_mine = c.a(mineView, R.id.ll_mine, "field 'll_mine'", LinearLayout.class);
    ((View) mineView).setOnClickListener(new b(){
      @Override
      public void a(View view) {
        target.onTabClick(view);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
