/*
 * Assigns HomeSearchActivity's five view fields from its layout and routes taps on the
 * clear-history text to handleOnClick. Each lookup throws in the constructor when the id is
 * missing or the view has the wrong type, so layout mistakes show up when binding.
 */
package net.solrolia.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nex3z.flowlayout.FlowLayout;

import net.solrolia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeSearchActivity_ViewBinding implements Unbinder {
  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    target.searchView = Utils.castView(Utils.findRequiredView(source, R.id.search_view, "field 'searchView'"), R.id.search_view, "field 'searchView'", SearchView.class);
    target.history_flowlayout = Utils.castView(Utils.findRequiredView(source, R.id.history_flowlayout, "field 'history_flowlayout'"), R.id.history_flowlayout, "field 'history_flowlayout'", FlowLayout.class);
    target.hot_flowlayout = Utils.castView(Utils.findRequiredView(source, R.id.hot_flowlayout, "field 'hot_flowlayout'"), R.id.hot_flowlayout, "field 'hot_flowlayout'", FlowLayout.class);
    target.ll_history = Utils.castView(Utils.findRequiredView(source, R.id.ll_history, "field 'll_history'"), R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.tv_cancel = Utils.castView(Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'"), R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_clearHistory, "field 'tv_clearHistory' and method 'handleOnClick'");
    // The cast only checks that the view is a TextView; the result stays local because the
    // activity has no field for it.
    TextView clearHistory = Utils.castView(view, R.id.tv_clearHistory, "field 'tv_clearHistory'", TextView.class);
    // The debounced listener passes the tapped view so handleOnClick can match its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleOnClick(clicked);
      }
    });
  }

  /**
   * Nothing is released, so the bound fields stay set.
   */
  @Override
  public void unbind() {
  }
}
