/*
 * Binds CommonHtmlActivity's web view, title bar and back arrow. Each is looked up by id in the
 * source hierarchy, cast to its widget type and stored in the activity's field, and an exception
 * names the field if one is missing. unbind clears nothing.
 */
package net.solrolia.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;
import net.solrolia.webview.DWebView;

public class CommonHtmlActivity_ViewBinding implements Unbinder {
  public CommonHtmlActivity_ViewBinding(CommonHtmlActivity target, View source) {
    target.dWebView = Utils.castView(Utils.findRequiredView(source, R.id.webview, "field 'dWebView'"), R.id.webview, "field 'dWebView'", DWebView.class);
    target.titlebar = Utils.castView(Utils.findRequiredView(source, R.id.titlebar, "field 'titlebar'"), R.id.titlebar, "field 'titlebar'", CustomTitleBar.class);
    target.iv_back = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
