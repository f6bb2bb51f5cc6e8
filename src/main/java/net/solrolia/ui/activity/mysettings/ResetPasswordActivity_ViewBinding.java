/*
 * Wires ResetPasswordActivity to its layout: each required view is found under source by id, cast
 * to its widget type and stored on the target, and the three clickable views get listeners that
 * forward to handleOnclick. A missing id or a wrong widget type makes the Utils lookups throw with
 * the quoted field description.
 */
package net.solrolia.ui.activity.mysettings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import net.solrolia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    target.et_psw = Utils.castView(Utils.findRequiredView(source, R.id.et_psw, "field 'et_psw'"), R.id.et_psw, "field 'et_psw'", EditText.class);
    target.et_phone = Utils.castView(Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_yzm = Utils.castView(Utils.findRequiredView(source, R.id.et_yzm, "field 'et_yzm'"), R.id.et_yzm, "field 'et_yzm'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'handleOnclick'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    // DebouncingOnClickListener ignores quick repeat clicks before it passes the clicked view to
    // handleOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'handleOnclick'");
    target.tv_getCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btn_done' and method 'handleOnclick'");
    // btn_done has no field on the target; this cast only confirms that the view is a Button.
    Utils.castView(view, R.id.btn_done, "field 'btn_done'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleOnclick(p0);
      }
    });
  }

  @Override
  public void unbind() {}
}
