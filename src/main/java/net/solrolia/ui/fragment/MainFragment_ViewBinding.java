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

import t.b.b;
import t.b.c;

/**
 * Connects MainFragment's views to its fields and to onClickView. The target's fields must be
 * accessible from this package.
 */
public class MainFragment_ViewBinding implements Unbinder {
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    View view;
    target.convenientBanner = c.a(c.b(source, R.id.convenientBanner, "field 'convenientBanner'"), R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.home_scrollview = c.a(c.b(source, R.id.home_scrollview, "field 'home_scrollview'"), R.id.home_scrollview, "field 'home_scrollview'", XScrollView.class);
    target.commonTabLayout = c.a(c.b(source, R.id.common_tablayout, "field 'commonTabLayout'"), R.id.common_tablayout, "field 'commonTabLayout'", CustomSlidingTablayout.class);
    view = c.b(source, R.id.iv_gotop, "field 'iv_gotop' and method 'onClickView'");
    // Assigned straight from c.b, without the c.a call the other typed fields go through. The
    // field's type must therefore accept what c.b returns. buttonMore and viewDirect below work
    // the same way.
    target.iv_gotop = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        // All clickable views here, including iv_search, share onClickView, which must branch on
        // the view it is given.
        target.onClickView(view);
      }
    });
    target.gridview_icons = c.a(c.b(source, R.id.gridview_icons, "field 'gridview_icons'"), R.id.gridview_icons, "field 'gridview_icons'", GridView.class);
    target.xrefreshview = c.a(c.b(source, R.id.xrefreshview, "field 'xrefreshview'"), R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    view = c.b(source, R.id.farm_button, "field 'farm_button' and method 'onClickView'");
    target.farm_button = c.a(view, R.id.farm_button, "field 'farm_button'", DragFloatActionButton.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.onClickView(view);
      }
    });
    view = c.b(source, R.id.iv_activity, "field 'iv_activity' and method 'onClickView'");
    target.iv_activity = c.a(view, R.id.iv_activity, "field 'iv_activity'", ImageView.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.onClickView(view);
      }
    });
    target.recyclerDirect = c.a(c.b(source, R.id.recyclerDirect, "field 'recyclerDirect'"), R.id.recyclerDirect, "field 'recyclerDirect'", RecyclerView.class);
    target.textDirectTitle = c.a(c.b(source, R.id.textDirectTitle, "field 'textDirectTitle'"), R.id.textDirectTitle, "field 'textDirectTitle'", TextView.class);
    target.textDirectSubTitle = c.a(c.b(source, R.id.textDirectSubTitle, "field 'textDirectSubTitle'"), R.id.textDirectSubTitle, "field 'textDirectSubTitle'", TextView.class);
    target.buttonMore = c.b(source, R.id.buttonMore, "field 'buttonMore'");
    target.viewDirect = c.b(source, R.id.viewDirect, "field 'viewDirect'");
    target.mContentVp = c.a(c.b(source, R.id.vp_content, "field 'mContentVp'"), R.id.vp_content, "field 'mContentVp'", WrapContentHeightViewPager.class);
    // iv_search has no field on the target. Only its click listener is set.
    view = c.b(source, R.id.iv_search, "method 'onClickView'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.onClickView(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
