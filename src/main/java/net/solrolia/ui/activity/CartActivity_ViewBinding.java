/*
 * Binds CartActivity's views once its layout is in place. Each required view is looked up by id in
 * the given source hierarchy, cast to its expected widget type and, for most of them, stored in a
 * field of the target. Six of those views (tv_manager, tv_goHome, checkbox_all, btn_end, tv_clear,
 * iv_back) share one click path: a debouncing listener that passes the clicked view to
 * target.handleClick, which has to tell them apart by id. All the work happens in the constructor,
 * and unbind leaves everything in place.
 */
package net.solrolia.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;

import net.solrolia.R;
import net.solrolia.ui.view.MyGridView;
import net.solrolia.ui.view.NoScrollListView;

public class CartActivity_ViewBinding implements Unbinder {
  /**
   * Must run after the target's content view is set. ButterKnife's Utils throws an exception
   * quoting the description string when an id is missing from source or the view has another type,
   * so a layout change fails here at bind time.
   */
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tv_manager' and method 'handleClick'");
    target.tv_manager = Utils.castView(view, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a rapid double tap reaches handleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goHome, "field 'tv_goHome' and method 'handleClick'");
    // The cast only checks the type. The view is not stored on the target and is reached
    // afterwards only through its click listener.
    Utils.castView(view, R.id.tv_goHome, "field 'tv_goHome'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // gridview_goods is stored under the field name mContentLv, so CartActivity refers to it by
    // that name.
    target.mContentLv = Utils.castView(Utils.findRequiredView(source, R.id.gridview_goods, "field 'mContentLv'"), R.id.gridview_goods, "field 'mContentLv'", MyGridView.class);
    // home_scrollview is type-checked but not kept in any field, and rl_content is handled the
    // same way.
    Utils.castView(Utils.findRequiredView(source, R.id.home_scrollview, "field 'home_scrollview'"), R.id.home_scrollview, "field 'home_scrollview'", XScrollView.class);
    target.xrefreshview = Utils.castView(Utils.findRequiredView(source, R.id.xrefreshview, "field 'xrefreshview'"), R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.ll_nodata = Utils.castView(Utils.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'"), R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.lv_product = Utils.castView(Utils.findRequiredView(source, R.id.lv_product, "field 'lv_product'"), R.id.lv_product, "field 'lv_product'", NoScrollListView.class);
    target.lv_useless_product = Utils.castView(Utils.findRequiredView(source, R.id.lv_useless_product, "field 'lv_useless_product'"), R.id.lv_useless_product, "field 'lv_useless_product'", NoScrollListView.class);
    Utils.castView(Utils.findRequiredView(source, R.id.rl_content, "field 'rl_content'"), R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.rl_like = Utils.castView(Utils.findRequiredView(source, R.id.rl_like, "field 'rl_like'"), R.id.rl_like, "field 'rl_like'", RelativeLayout.class);
    target.rl_useless = Utils.castView(Utils.findRequiredView(source, R.id.rl_useless, "field 'rl_useless'"), R.id.rl_useless, "field 'rl_useless'", RelativeLayout.class);
    target.rl_bottom = Utils.castView(Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'"), R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.checkbox_all, "field 'checkbox_all' and method 'handleClick'");
    // The select-all box is both stored and clickable. Its click goes to the same handleClick as
    // the buttons, not to a checked-change listener.
    target.checkbox_all = Utils.castView(view, R.id.checkbox_all, "field 'checkbox_all'", CheckBox.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    target.ll_heji = Utils.castView(Utils.findRequiredView(source, R.id.ll_heji, "field 'll_heji'"), R.id.ll_heji, "field 'll_heji'", LinearLayout.class);
    target.tv_yunfei = Utils.castView(Utils.findRequiredView(source, R.id.tv_yunfei, "field 'tv_yunfei'"), R.id.tv_yunfei, "field 'tv_yunfei'", TextView.class);
    target.tv_price = Utils.castView(Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_useless = Utils.castView(Utils.findRequiredView(source, R.id.tv_useless, "field 'tv_useless'"), R.id.tv_useless, "field 'tv_useless'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_end, "field 'btn_end' and method 'handleClick'");
    target.btn_end = Utils.castView(view, R.id.btn_end, "field 'btn_end'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'handleClick'");
    Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'handleClick'");
    Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
  }

  /**
   * Clears nothing: the fields assigned above stay set on the target, and the click listeners stay
   * attached to their views.
   */
  @Override
  public void unbind() {
  }
}
