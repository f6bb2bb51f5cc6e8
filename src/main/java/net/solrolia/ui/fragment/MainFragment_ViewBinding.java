/*
 * Binds the home screen's views found in source to fields of the MainFragment target and sends
 * clicks on four views to target.onClickView. The constructor does all of this in one ordered
 * pass. A missing id or a wrongly typed view ends the pass with ButterKnife's exception, which
 * names the field or method. Some views are stored without a type check, and one is wired for
 * clicks without being stored.
 */
package net.solrolia.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;

import net.solrolia.R;
import net.solrolia.ui.view.CustomSlidingTablayout;
import net.solrolia.ui.view.DragFloatActionButton;
import net.solrolia.ui.view.WrapContentHeightViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Each listener captures target, so every debounced click goes to the same fragment's
   * onClickView, with the clicked view as the argument.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    View view;
    target.convenientBanner = Utils.castView(Utils.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'"), R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.home_scrollview = Utils.castView(Utils.findRequiredView(source, R.id.home_scrollview, "field 'home_scrollview'"), R.id.home_scrollview, "field 'home_scrollview'", XScrollView.class);
    target.commonTabLayout = Utils.castView(Utils.findRequiredView(source, R.id.common_tablayout, "field 'commonTabLayout'"), R.id.common_tablayout, "field 'commonTabLayout'", CustomSlidingTablayout.class);
    view = Utils.findRequiredView(source, R.id.iv_gotop, "field 'iv_gotop' and method 'onClickView'");
    // iv_gotop is stored as a plain View with no castView check, so any view type at this id is
    // accepted.
    target.iv_gotop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickView(view);
      }
    });
    target.gridview_icons = Utils.castView(Utils.findRequiredView(source, R.id.gridview_icons, "field 'gridview_icons'"), R.id.gridview_icons, "field 'gridview_icons'", GridView.class);
    target.xrefreshview = Utils.castView(Utils.findRequiredView(source, R.id.xrefreshview, "field 'xrefreshview'"), R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    view = Utils.findRequiredView(source, R.id.farm_button, "field 'farm_button' and method 'onClickView'");
    // castView returns the same object that view holds, so the listener below goes on the very
    // button stored in farm_button.
    target.farm_button = Utils.castView(view, R.id.farm_button, "field 'farm_button'", DragFloatActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickView(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity, "field 'iv_activity' and method 'onClickView'");
    target.iv_activity = Utils.castView(view, R.id.iv_activity, "field 'iv_activity'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickView(view);
      }
    });
    // recyclerDirect is only found and type-checked here; this binding attaches no adapter or
    // layout manager.
    target.recyclerDirect = Utils.castView(Utils.findRequiredView(source, R.id.recyclerDirect, "field 'recyclerDirect'"), R.id.recyclerDirect, "field 'recyclerDirect'", RecyclerView.class);
    target.textDirectTitle = Utils.castView(Utils.findRequiredView(source, R.id.textDirectTitle, "field 'textDirectTitle'"), R.id.textDirectTitle, "field 'textDirectTitle'", TextView.class);
    target.textDirectSubTitle = Utils.castView(Utils.findRequiredView(source, R.id.textDirectSubTitle, "field 'textDirectSubTitle'"), R.id.textDirectSubTitle, "field 'textDirectSubTitle'", TextView.class);
    // buttonMore and viewDirect are stored as plain Views and get no listener here, so any click
    // handling for them has to be set up by the target.
    target.buttonMore = Utils.findRequiredView(source, R.id.buttonMore, "field 'buttonMore'");
    target.viewDirect = Utils.findRequiredView(source, R.id.viewDirect, "field 'viewDirect'");
    // The view at vp_content must be a WrapContentHeightViewPager; a stock ViewPager fails the
    // cast.
    target.mContentVp = Utils.castView(Utils.findRequiredView(source, R.id.vp_content, "field 'mContentVp'"), R.id.vp_content, "field 'mContentVp'", WrapContentHeightViewPager.class);
    // iv_search is looked up only to attach the listener, so the description names just the method
    // and no field.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickView(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
