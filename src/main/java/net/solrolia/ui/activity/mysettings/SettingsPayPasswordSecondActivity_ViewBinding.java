/*
 * ButterKnife binder for SettingsPayPasswordSecondActivity, constructed when its onCreate calls
 * ButterKnife.bind. It requires btn_complete, ll_psw, titlebar and tv_confirm to exist with the
 * listed types without keeping them. It routes clicks on tv_pass1 to tv_pass6 through debounced
 * listeners to handleOnclick. Because no fields on the activity are set, unbind does nothing.
 */
package net.solrolia.ui.activity.mysettings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingsPayPasswordSecondActivity_ViewBinding implements Unbinder {
  /**
   * target is final because each anonymous listener captures it to call handleOnclick.
   */
  public SettingsPayPasswordSecondActivity_ViewBinding(
      final SettingsPayPasswordSecondActivity target, View source) {
    View view;
    // these views are only looked up and type-checked, not stored
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete'");
    // A missing id or a view of another class throws IllegalStateException with the quoted
    // description, failing the bind before the activity reads its own views.
    Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_psw, "field 'll_psw'");
    Utils.castView(view, R.id.ll_psw, "field 'll_psw'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    Utils.castView(view, R.id.titlebar, "field 'titleBar'", CustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    // Each of the six boxes gets its own listener instance, but all debouncing listeners share one
    // enabled state, so a tap on one box briefly blocks taps on the others.
    view = Utils.findRequiredView(source, R.id.tv_pass1, "method 'handleOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass2, "method 'handleOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass3, "method 'handleOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass4, "method 'handleOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass5, "method 'handleOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleOnclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass6, "method 'handleOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleOnclick(clickedView);
      }
    });
  }

  /**
   * Nothing to release: no target fields were set, and the listeners are left on the views.
   */
  @Override
  public void unbind() {
  }
}
