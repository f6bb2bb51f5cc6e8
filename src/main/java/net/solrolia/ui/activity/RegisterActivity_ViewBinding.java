/*
 * Binds the register screen's views to the activity's fields and routes nine clickable views to
 * its single click handler; ButterKnife.bind finds this class by the target's class name.
 * findRequiredView throws if the layout lacks an id, and castView checks the widget type. Clicks
 * pass through DebouncingOnClickListener, which ignores a click that arrives before the previous
 * one has been released, across all these views.
 */
package net.solrolia.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import net.solrolia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Empty: fields are not nulled and the click listeners stay attached.
   */
  @Override
  public void unbind() {

  }

  /**
   * Views with only a field come first; each later block reuses view for the lookup, an optional
   * field, and the click listener.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    target.et_psw = Utils.castView(Utils.findRequiredView(source, R.id.et_psw, "field 'et_psw'"), R.id.et_psw, "field 'et_psw'", EditText.class);
    target.et_yzm = Utils.castView(Utils.findRequiredView(source, R.id.et_yzm, "field 'et_yzm'"), R.id.et_yzm, "field 'et_yzm'", EditText.class);
    target.et_phone = Utils.castView(Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_address = Utils.castView(Utils.findRequiredView(source, R.id.et_address, "field 'et_address'"), R.id.et_address, "field 'et_address'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'handleOnclick'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    // Passes the clicked view on, and its id picks the case in handleOnclick.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'handleOnclick'");
    // The cast result is dropped; it only checks that the view is an ImageView, since the activity
    // has no field for it.
    Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'handleOnclick'");
    // Same as the back icon: the cast only checks for a Button and nothing is stored.
    Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'location_rl' and method 'handleOnclick'");
    target.location_rl = Utils.castView(view, R.id.rl_address, "field 'location_rl'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'handleOnclick'");
    target.tv_getCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_xieyi, "field 'checkbox_xieyi' and method 'handleOnclick'");
    target.checkbox_xieyi = Utils.castView(view, R.id.checkbox_xieyi, "field 'checkbox_xieyi'", CheckBox.class);
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checktxt, "field 'tv_checktxt' and method 'handleOnclick'");
    // The view under this id must be a LinearLayout, or the cast throws.
    Utils.castView(view, R.id.tv_checktxt, "field 'tv_checktxt'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    // The two agreement links are looked up only to attach their click listener, with no cast.
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'handleOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fuwu, "method 'handleOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v) {
        target.handleOnclick(v);
      }
    });

  }

}
