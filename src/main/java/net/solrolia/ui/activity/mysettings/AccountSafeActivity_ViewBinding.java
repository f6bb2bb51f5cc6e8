/*
 * Wires an AccountSafeActivity to its layout. Three TextView fields are stored, and five
 * RelativeLayout rows are looked up only to attach click listeners. All five listeners forward to
 * the single target.onClickView, which must tell the rows apart by view id. Each lookup throws if
 * its id is missing and each cast throws on a wrong type, so the layout must contain all eight
 * views.
 */
package net.solrolia.ui.activity.mysettings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    target.tv_mobile = Utils.castView(Utils.findRequiredView(
            source, R.id.tv_mobile, "field 'tv_mobile'"), R.id.tv_mobile,
        "field 'tv_mobile'", TextView.class);
    target.tv_pay = Utils.castView(Utils.findRequiredView(
            source, R.id.tv_pay, "field 'tv_pay'"), R.id.tv_pay,
        "field 'tv_pay'", TextView.class);
    // One local is reused for every row, since a row is only needed long enough to attach its
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'onClickView'");
    // The cast result is discarded; the call only checks that the row is a RelativeLayout.
    Utils.castView(view, R.id.rl_logout, "field 'rl_logout'",
        RelativeLayout.class);
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a quick
    // double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_resetpassword, "field 'rl_resetpassword' and method 'onClickView'");
    Utils.castView(view, R.id.rl_resetpassword, "field 'rl_resetpassword'",
        RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_mobile, "field 'rl_change_mobile' and method 'onClickView'");
    Utils.castView(view, R.id.rl_change_mobile, "field 'rl_change_mobile'",
        RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay, "field 'rl_pay' and method 'onClickView'");
    Utils.castView(view, R.id.rl_pay, "field 'rl_pay'",
        RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tv_alipay = Utils.castView(Utils.findRequiredView(
            source, R.id.tv_alipay, "field 'tv_alipay'"), R.id.tv_alipay,
        "field 'tv_alipay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rl_alipay' and method 'onClickView'");
    Utils.castView(view, R.id.rl_alipay, "field 'rl_alipay'",
        RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Nothing is released here; the fields stay set and the listeners stay attached.
   */
  @Override
  public void unbind() {}
}
