/*
 * Looks up the cart screen's views inside source by resource id and checks each one's type. It
 * stores most of them in fields of the CartFragment target and sends clicks on five of them to
 * target.handleClick. All of this happens in the constructor in one ordered pass, so the target's
 * fields are set once it returns. A missing id or a view of the wrong type stops the pass with an
 * exception from ButterKnife's Utils, and the message names the field or method.
 */
package net.solrolia.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;

import net.solrolia.R;
import net.solrolia.ui.view.MyGridView;
import net.solrolia.ui.view.NoScrollListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds no state of its own; the binding exists only in the fields and listeners it sets on the
 * target.
 */
public class CartFragment_ViewBinding implements Unbinder {
  /**
   * source must be the inflated layout that contains every id used below. Each listener captures
   * target, so clicks keep reaching this same fragment instance.
   */
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    View view;
    // The description string is used only in the exception message when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tv_manager' and method 'handleClick'");
    target.tv_manager = Utils.castView(view, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    // A debounced listener drops a click that arrives before the previous debounced click has been
    // handled on the main thread, so a fast double tap calls handleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // handleClick gets the clicked view, which lets one method serve all five click sources.
        target.handleClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goHome, "field 'tv_goHome' and method 'handleClick'");
    // Result is not stored; the call only checks the view type.
    Utils.castView(view, R.id.tv_goHome, "field 'tv_goHome'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleClick(view);
      }
    });
    // The grid and both lists must be the custom view types at these ids; a plain GridView or
    // ListView in the layout fails castView.
    target.mContentLv = Utils.castView(Utils.findRequiredView(source, R.id.gridview_goods, "field 'mContentLv'"), R.id.gridview_goods, "field 'mContentLv'", MyGridView.class);
    target.home_scrollview = Utils.castView(Utils.findRequiredView(source, R.id.home_scrollview, "field 'home_scrollview'"), R.id.home_scrollview, "field 'home_scrollview'", XScrollView.class);
    target.xrefreshview = Utils.castView(Utils.findRequiredView(source, R.id.xrefreshview, "field 'xrefreshview'"), R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    target.ll_nodata = Utils.castView(Utils.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'"), R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.lv_product = Utils.castView(Utils.findRequiredView(source, R.id.lv_product, "field 'lv_product'"), R.id.lv_product, "field 'lv_product'", NoScrollListView.class);
    target.lv_useless_product = Utils.castView(Utils.findRequiredView(source, R.id.lv_useless_product, "field 'lv_useless_product'"), R.id.lv_useless_product, "field 'lv_useless_product'", NoScrollListView.class);
    // rl_content is checked for presence and type but is stored in no field.
    Utils.castView(Utils.findRequiredView(source, R.id.rl_content, "field 'rl_content'"), R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.rl_like = Utils.castView(Utils.findRequiredView(source, R.id.rl_like, "field 'rl_like'"), R.id.rl_like, "field 'rl_like'", RelativeLayout.class);
    target.rl_useless = Utils.castView(Utils.findRequiredView(source, R.id.rl_useless, "field 'rl_useless'"), R.id.rl_useless, "field 'rl_useless'", RelativeLayout.class);
    target.rl_bottom = Utils.castView(Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'"), R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    // A click listener, not a checked-change listener, is used here, so handleClick runs on user
    // taps but not when the state is set from code; the box is already toggled when it runs.
    view = Utils.findRequiredView(source, R.id.checkbox_all, "field 'checkbox_all' and method 'handleClick'");
    target.checkbox_all = Utils.castView(view, R.id.checkbox_all, "field 'checkbox_all'", CheckBox.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleClick(view);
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
      public void doClick(View view) {
        target.handleClick(view);
      }
    });
    // Like tv_goHome, tv_clear has no field, so the target can reach it only through the view
    // passed to handleClick.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'handleClick'");
    Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
