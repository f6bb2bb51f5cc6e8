/*
 * Connects MainActivity to its layout. It looks up the tab containers by id, stores the home, cart
 * and profile containers in the activity's fields, and sends clicks on all five tabs to
 * onTabClick. ButterKnife.bind in onCreate runs this constructor, so all of it happens before any
 * tab can be clicked.
 */
package net.solrolia.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import net.solrolia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Each required lookup throws if the id is missing from source, so a layout without a tab or the
   * content frame fails at bind time rather than on the first click.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    FrameLayout lyContent = Utils.castView(Utils.findRequiredView(source, R.id.ly_content, "field 'ly_content'"), R.id.ly_content, "field 'ly_content'", FrameLayout.class);
    View homepageView = Utils.findRequiredView(source, R.id.ll_homepage, "field 'll_homepage' and method 'onTabClick'");
    target.ll_homepage = Utils.castView(homepageView, R.id.ll_homepage, "field 'll_homepage'", LinearLayout.class);
    ((View) homepageView).setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View view) {
        target.onTabClick(view);
      }
    });
    View worthBuyingView = Utils.findRequiredView(source, R.id.ll_worth_buying, "field 'll_worth_buying' and method 'onTabClick'");
    LinearLayout llWorthBuying = Utils.castView(worthBuyingView, R.id.ll_worth_buying, "field 'll_worth_buying'", LinearLayout.class);
    ((View) worthBuyingView).setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View view) {
        target.onTabClick(view);
      }
    });
    View privateSaleView = Utils.findRequiredView(source, R.id.ll_private_sale, "field 'll_private_sale' and method 'onTabClick'");
    LinearLayout llPrivateSale = Utils.castView(privateSaleView, R.id.ll_private_sale, "field 'll_private_sale'", LinearLayout.class);
    ((View) privateSaleView).setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View view) {
        target.onTabClick(view);
      }
    });
    View shoppingCartView = Utils.findRequiredView(source, R.id.ll_shopping_cart, "field 'll_shopping_cart' and method 'onTabClick'");
    target.ll_shopping_cart = Utils.castView(shoppingCartView, R.id.ll_shopping_cart, "field 'll_shopping_cart'", LinearLayout.class);
    ((View) shoppingCartView).setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View view) {
        target.onTabClick(view);
      }
    });
    View mineView = Utils.findRequiredView(source, R.id.ll_mine, "field 'll_mine' and method 'onTabClick'");
    target.ll_mine = Utils.castView(mineView, R.id.ll_mine, "field 'll_mine'", LinearLayout.class);
    ((View) mineView).setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View view) {
        target.onTabClick(view);
      }
    });
  }

  /**
   * Releases nothing, so the field references stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
