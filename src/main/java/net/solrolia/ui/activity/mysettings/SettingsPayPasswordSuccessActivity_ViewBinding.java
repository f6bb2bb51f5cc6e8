package net.solrolia.ui.activity.mysettings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

import t.b.c;

public class SettingsPayPasswordSuccessActivity_ViewBinding implements Unbinder {
  public SettingsPayPasswordSuccessActivity_ViewBinding(
      SettingsPayPasswordSuccessActivity target, View source) {
    View view;
    view = c.b(source, R.id.tv_result, "field 'tv_result'");
    target.tv_result = c.a(view, R.id.tv_result, "field 'tv_result'", TextView.class);
    view = c.b(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = c.a(view, R.id.titlebar, "field 'titleBar'", CustomTitleBar.class);
    view = c.b(source, R.id.btn_complete, "field 'btn_complete'");
    target.btn_complete = c.a(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    view = c.b(source, R.id.tv_result2, "field 'tv_result2'");
    target.tv_result2 = c.a(view, R.id.tv_result2, "field 'tv_result2'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
