/*
 * Connects AppSettingsActivity to its layout. tv_cache and tv_version are stored in fields, and
 * seven RelativeLayout rows get click listeners that all call target.onClickView, which switches
 * on the view id. The row ids are the same seven listed in the activity's @OnClick annotation.
 * Every lookup throws if its id is missing and every cast throws on a wrong type, so all nine
 * views must exist in the layout. Rows are not kept in fields, and unbind does not detach
 * anything.
 */
package net.solrolia.ui.activity.mysettings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;

public class AppSettingsActivity_ViewBinding implements Unbinder {

  /**
   * target is final because each anonymous listener captures it.
   */
  public AppSettingsActivity_ViewBinding(final AppSettingsActivity target, View source) {
    target.tv_cache = Utils.castView(Utils.findRequiredView(
            source, R.id.tv_cache, "field 'tv_cache'"), R.id.tv_cache,
        "field 'tv_cache'", TextView.class);
    target.tv_version = Utils.castView(Utils.findRequiredView(
            source, R.id.tv_version, "field 'tv_version'"), R.id.tv_version,
        "field 'tv_version'", TextView.class);
    // The local is reused for every row; only the listener attached to it outlives this
    // constructor.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_clearcache, "field 'rl_clearcache' and method 'onClickView'");
    // This cast only checks the type; its result is dropped.
    Utils.castView(view, R.id.rl_clearcache, "field 'rl_clearcache'",
        RelativeLayout.class);
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // double tap on a row opens one dialog or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit, "field 'rl_exit' and method 'onClickView'");
    Utils.castView(view, R.id.rl_exit, "field 'rl_exit'",
        RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_us, "field 'rl_address_us' and method 'onClickView'");
    Utils.castView(view, R.id.rl_address_us, "field 'rl_address_us'",
        RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rl_about_us' and method 'onClickView'");
    Utils.castView(view, R.id.rl_about_us, "field 'rl_about_us'",
        RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remove_account, "field 'rl_remove_account' and method 'onClickView'");
    Utils.castView(view, R.id.rl_remove_account, "field 'rl_remove_account'",
        RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "field 'rl_version' and method 'onClickView'");
    Utils.castView(view, R.id.rl_version, "field 'rl_version'",
        RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_private, "field 'rl_private' and method 'onClickView'");
    Utils.castView(view, R.id.rl_private, "field 'rl_private'",
        RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * Empty: the fields and listeners remain after unbind.
   */
  @Override
  public void unbind() {}
}
