/*
 * Looks up the password-login screen's views in the inflated layout through ButterKnife's Utils,
 * checks each one's class, and routes every click to the activity's single handleClick method,
 * which has to branch on the view id. Nine views get a click listener. Only iv_eye, et_psw,
 * et_phone and checkbox_xieyi are stored on the activity, so those fields can be used only after
 * this constructor has run. Nothing is released later, because unbind is empty.
 */
package net.solrolia.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  /**
   * Every lookup here is required, so a missing id or a view of the wrong class throws while the
   * binding is built, before any listener is attached.
   */
  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target,
      View source) {
    View view;
    // The description string appears only in the exception message when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.tv_fuwu, "field 'tv_fuwu' and method 'handleClick'");
    // The returned view is not kept; the call only asserts that tv_fuwu is a TextView.
    Utils.castView(view, R.id.tv_fuwu, "field 'tv_fuwu'", TextView.class);
    // DebouncingOnClickListener ignores further debounced clicks until the main thread's next
    // posted run, so a rapid double tap reaches handleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tv_yinsi' and method 'handleClick'");
    Utils.castView(view, R.id.tv_yinsi, "field 'tv_yinsi'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'handleClick'");
    Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'handleClick'");
    Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_authcode, "field 'tv_authcode' and method 'handleClick'");
    Utils.castView(view, R.id.tv_authcode, "field 'tv_authcode'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'handleClick'");
    Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'handleClick'");
    // iv_eye is both stored on the activity and wired to handleClick, so the field and the clicked
    // view are the same object.
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    // The two input fields only need a lookup and a cast, which findRequiredViewAsType does in one
    // call; they get no click listener.
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'et_psw'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.checkbox_xieyi, "field 'checkbox_xieyi' and method 'handleClick'");
    // A CheckBox toggles its checked state before it calls its click listener, so handleClick
    // reads the state after the tap.
    target.checkbox_xieyi = Utils.castView(view, R.id.checkbox_xieyi, "field 'checkbox_xieyi'", CheckBox.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checktxt, "field 'tv_checktxt' and method 'handleClick'");
    // tv_checktxt is cast to LinearLayout, not TextView, so the layout must declare this id on a
    // LinearLayout or binding throws.
    Utils.castView(view, R.id.tv_checktxt, "field 'tv_checktxt'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  /**
   * Fields and listeners set above stay in place for as long as the activity and its views exist.
   */
  @Override
  public void unbind() {
  }
}
