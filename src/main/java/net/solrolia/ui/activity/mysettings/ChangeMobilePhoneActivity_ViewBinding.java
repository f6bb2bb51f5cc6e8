/*
 * Looks up the views of the change-mobile-phone screen in a given root view and stores each one in
 * a field of the target activity, failing with the quoted description if a view is missing or has
 * another type. Two of them, the code button and the next button, also get click listeners that
 * forward to the activity's onClickView, so both clicks share one handler and are told apart by
 * the view passed in.
 */
package net.solrolia.ui.activity.mysettings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

public class ChangeMobilePhoneActivity_ViewBinding implements Unbinder {
  public ChangeMobilePhoneActivity_ViewBinding(final ChangeMobilePhoneActivity target,
      View source) {
    target.titleBar = Utils.castView(Utils.findRequiredView(source, R.id.titlebar, "field 'titleBar'"), R.id.titlebar, "field 'titleBar'", CustomTitleBar.class);
    target.tv_change_bg = Utils.castView(Utils.findRequiredView(source, R.id.tv_change_bg, "field 'tv_change_bg'"), R.id.tv_change_bg, "field 'tv_change_bg'", TextView.class);
    target.tv_change_bg2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_change_bg2, "field 'tv_change_bg2'"), R.id.tv_change_bg2, "field 'tv_change_bg2'", TextView.class);
    target.et_mobile = Utils.castView(Utils.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'"), R.id.et_mobile, "field 'et_mobile'", EditText.class);
    // Reused for the two views that need both a field and a listener, so the same found view is
    // cast and wired without a second lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tv_yzm' and method 'onClickView'");
    target.tv_yzm = Utils.castView(view, R.id.tv_yzm, "field 'tv_yzm'", TextView.class);
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap does not run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.et_yzm = Utils.castView(Utils.findRequiredView(source, R.id.et_yzm, "field 'et_yzm'"), R.id.et_yzm, "field 'et_yzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClickView'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.ll_bg = Utils.castView(Utils.findRequiredView(source, R.id.ll_bg, "field 'll_bg'"), R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
  }

  /**
   * Clears nothing, so the activity's fields keep their views after unbind.
   */
  @Override
  public void unbind() {}
}
