/*
 * Assigns the four @BindView fields of SettingsPayPasswordSuccessActivity from the given root
 * view; a missing id or a wrong view class throws IllegalStateException during ButterKnife.bind.
 */
package net.solrolia.ui.activity.mysettings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

import butterknife.internal.Utils;

public class SettingsPayPasswordSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Unlike the two digit-entry binders, this one writes the looked-up views into the target's
   * fields.
   */
  public SettingsPayPasswordSuccessActivity_ViewBinding(
      SettingsPayPasswordSuccessActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.tv_result, "field 'tv_result'");
    target.tv_result = Utils.castView(view, R.id.tv_result, "field 'tv_result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = Utils.castView(view, R.id.titlebar, "field 'titleBar'", CustomTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_result2, "field 'tv_result2'");
    target.tv_result2 = Utils.castView(view, R.id.tv_result2, "field 'tv_result2'", TextView.class);
  }

  /**
   * Empty, so the target's fields keep their view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
