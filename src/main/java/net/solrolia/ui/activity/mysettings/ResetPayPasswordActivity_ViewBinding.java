/*
 * Binds ResetPayPasswordActivity's fields to views found under source, casting each one to its
 * declared widget type and failing with the quoted field description when an id is missing or the
 * type is wrong. Five clickable views, tv_yzm, btn_next, btn_next2, iv_eye1 and iv_eye2, get
 * debouncing listeners that all forward to the single onClickView method, which branches on the
 * view id. All lookups happen in the constructor, so every bound field is set once it returns, and
 * unbind leaves them in place.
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

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetPayPasswordActivity_ViewBinding implements Unbinder {
  public ResetPayPasswordActivity_ViewBinding(final ResetPayPasswordActivity target, View source) {
    target.titleBar = Utils.castView(Utils.findRequiredView(source, R.id.titlebar, "field 'titleBar'"), R.id.titlebar, "field 'titleBar'", CustomTitleBar.class);
    target.tv_change_bg = Utils.castView(Utils.findRequiredView(source, R.id.tv_change_bg, "field 'tv_change_bg'"), R.id.tv_change_bg, "field 'tv_change_bg'", TextView.class);
    target.tv_change_bg2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_change_bg2, "field 'tv_change_bg2'"), R.id.tv_change_bg2, "field 'tv_change_bg2'", TextView.class);
    target.et_mobile = Utils.castView(Utils.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'"), R.id.et_mobile, "field 'et_mobile'", EditText.class);
    View view;
    // A view that is both a field and a click target is looked up once and reused for the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tv_yzm' and method 'onClickView'");
    target.tv_yzm = Utils.castView(view, R.id.tv_yzm, "field 'tv_yzm'", TextView.class);
    // The debouncing listener ignores quick repeat taps before it passes the clicked view to
    // onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.et_yzm = Utils.castView(Utils.findRequiredView(source, R.id.et_yzm, "field 'et_yzm'"), R.id.et_yzm, "field 'et_yzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClickView'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next2, "field 'btn_next2' and method 'onClickView'");
    // btn_next2 has no field on the target; the cast only confirms it is a Button, and its clicks
    // reach onClickView through the listener.
    Utils.castView(view, R.id.btn_next2, "field 'btn_next2'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.ll_bg = Utils.castView(Utils.findRequiredView(source, R.id.ll_bg, "field 'll_bg'"), R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.ll_yzm = Utils.castView(Utils.findRequiredView(source, R.id.ll_yzm, "field 'll_yzm'"), R.id.ll_yzm, "field 'll_yzm'", LinearLayout.class);
    target.et_new_psw = Utils.castView(Utils.findRequiredView(source, R.id.et_new_psw, "field 'et_new_psw'"), R.id.et_new_psw, "field 'et_new_psw'", EditText.class);
    target.et_confirm_psw = Utils.castView(Utils.findRequiredView(source, R.id.et_confirm_psw, "field 'et_confirm_psw'"), R.id.et_confirm_psw, "field 'et_confirm_psw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye1, "field 'iv_eye1' and method 'onClickView'");
    target.iv_eye1 = Utils.castView(view, R.id.iv_eye1, "field 'iv_eye1'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye2, "field 'iv_eye2' and method 'onClickView'");
    target.iv_eye2 = Utils.castView(view, R.id.iv_eye2, "field 'iv_eye2'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // rl_input_pwd keeps the visibility set in the layout until message 1 makes it visible.
    target.rl_input_pwd = Utils.castView(Utils.findRequiredView(source, R.id.rl_input_pwd, "field 'rl_input_pwd'"), R.id.rl_input_pwd, "field 'rl_input_pwd'", RelativeLayout.class);
  }

  @Override
  public void unbind() {}
}
