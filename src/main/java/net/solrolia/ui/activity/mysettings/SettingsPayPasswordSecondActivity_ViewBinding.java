package net.solrolia.ui.activity.mysettings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

import t.b.b;
import t.b.c;

public class SettingsPayPasswordSecondActivity_ViewBinding implements Unbinder {
  public SettingsPayPasswordSecondActivity_ViewBinding(
      final SettingsPayPasswordSecondActivity target, View source) {
    View view;
    // these views are only looked up and type-checked, not stored
    view = c.b(source, R.id.btn_complete, "field 'btn_complete'");
    c.a(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    view = c.b(source, R.id.ll_psw, "field 'll_psw'");
    c.a(view, R.id.ll_psw, "field 'll_psw'", LinearLayout.class);
    view = c.b(source, R.id.titlebar, "field 'titleBar'");
    c.a(view, R.id.titlebar, "field 'titleBar'", CustomTitleBar.class);
    view = c.b(source, R.id.tv_confirm, "field 'tv_confirm'");
    c.a(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    // One listener per box, all calling the same method. handleOnclick distinguishes them only by
    // id.
    view = c.b(source, R.id.tv_pass1, "method 'handleOnclick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.handleOnclick(clickedView);
      }
    });
    view = c.b(source, R.id.tv_pass2, "method 'handleOnclick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.handleOnclick(clickedView);
      }
    });
    view = c.b(source, R.id.tv_pass3, "method 'handleOnclick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.handleOnclick(clickedView);
      }
    });
    view = c.b(source, R.id.tv_pass4, "method 'handleOnclick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.handleOnclick(clickedView);
      }
    });
    view = c.b(source, R.id.tv_pass5, "method 'handleOnclick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.handleOnclick(clickedView);
      }
    });
    view = c.b(source, R.id.tv_pass6, "method 'handleOnclick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clickedView) {
        target.handleOnclick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
