/*
 * Looks up the pay-password screen's views in a root view, storing most of them in the target
 * activity's fields and failing with the quoted description if a view is missing or has the wrong
 * type. The title bar, the ll_psw container and the next button are found and checked but kept
 * only in locals, so the activity holds no reference to them. Nine views get debouncing listeners
 * that all call handleOnclick, which tells them apart by view id: the next button, both eye icons
 * and the six password slots.
 */
package net.solrolia.ui.activity.mysettings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

public class ChangePayPasswordActivity_ViewBinding implements Unbinder {
  public ChangePayPasswordActivity_ViewBinding(final ChangePayPasswordActivity target,
      View source) {
    // These lookups still fail if the layout lacks the view, even though the result is dropped
    // when the constructor returns.
    CustomTitleBar titleBar = Utils.castView(Utils.findRequiredView(source, R.id.titlebar, "field 'titleBar'"), R.id.titlebar, "field 'titleBar'", CustomTitleBar.class);
    LinearLayout ll_psw = Utils.castView(Utils.findRequiredView(source, R.id.ll_psw, "field 'll_psw'"), R.id.ll_psw, "field 'll_psw'", LinearLayout.class);
    target.ll_bg = Utils.castView(Utils.findRequiredView(source, R.id.ll_bg, "field 'll_bg'"), R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.tv_change_bg = Utils.castView(Utils.findRequiredView(source, R.id.tv_change_bg, "field 'tv_change_bg'"), R.id.tv_change_bg, "field 'tv_change_bg'", TextView.class);
    target.tv_change_bg2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_change_bg2, "field 'tv_change_bg2'"), R.id.tv_change_bg2, "field 'tv_change_bg2'", TextView.class);
    target.rl_pwd = Utils.castView(Utils.findRequiredView(source, R.id.rl_pwd, "field 'rl_pwd'"), R.id.rl_pwd, "field 'rl_pwd'", RelativeLayout.class);
    target.rl_input_pwd = Utils.castView(Utils.findRequiredView(source, R.id.rl_input_pwd, "field 'rl_input_pwd'"), R.id.rl_input_pwd, "field 'rl_input_pwd'", RelativeLayout.class);
    // Reused for each view that needs a listener, so the same found view is cast and wired without
    // a second lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'handleOnclick'");
    Button btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap on next does not send the new code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    target.et_new_psw = Utils.castView(Utils.findRequiredView(source, R.id.et_new_psw, "field 'et_new_psw'"), R.id.et_new_psw, "field 'et_new_psw'", EditText.class);
    target.et_confirm_psw = Utils.castView(Utils.findRequiredView(source, R.id.et_confirm_psw, "field 'et_confirm_psw'"), R.id.et_confirm_psw, "field 'et_confirm_psw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye1, "field 'iv_eye1' and method 'handleOnclick'");
    target.iv_eye1 = Utils.castView(view, R.id.iv_eye1, "field 'iv_eye1'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye2, "field 'iv_eye2' and method 'handleOnclick'");
    target.iv_eye2 = Utils.castView(view, R.id.iv_eye2, "field 'iv_eye2'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    // The six slots are looked up here only to attach listeners; the activity finds them again by
    // id in onCreate to fill its slot arrays.
    view = Utils.findRequiredView(source, R.id.tv_pass1, "method 'handleOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass2, "method 'handleOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass3, "method 'handleOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass4, "method 'handleOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass5, "method 'handleOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass6, "method 'handleOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
  }

  /**
   * Clears nothing and removes no listeners, so the activity's fields keep their views after
   * unbind.
   */
  @Override
  public void unbind() {}
}
