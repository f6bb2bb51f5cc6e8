/*
 * Connects each annotated field of ShareQrcodeActivity to its view inside the given source view,
 * which is the decor view passed to ButterKnife.bind. findRequiredView throws with the field's
 * name when an id is missing, and castView checks the view's type. As a result, a layout that
 * drops or retypes one of these views fails at bind time rather than at first use.
 */
package net.solrolia.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

import butterknife.internal.Utils;

public class ShareQrcodeActivity_ViewBinding implements Unbinder {
  public ShareQrcodeActivity_ViewBinding(ShareQrcodeActivity target, View source) {
    target.iv_erweima = Utils.castView(Utils.findRequiredView(source, R.id.iv_erweima, "field 'iv_erweima'"), R.id.iv_erweima, "field 'iv_erweima'", ImageView.class);
    target.imageBg = Utils.castView(Utils.findRequiredView(source, R.id.imageBg, "field 'imageBg'"), R.id.imageBg, "field 'imageBg'", ImageView.class);
    target.titlebar = Utils.castView(Utils.findRequiredView(source, R.id.titlebar, "field 'titlebar'"), R.id.titlebar, "field 'titlebar'", CustomTitleBar.class);
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.fl_qrcode, "field 'container'"), R.id.fl_qrcode, "field 'container'", FrameLayout.class);
    target.tv_invidecode = Utils.castView(Utils.findRequiredView(source, R.id.tv_invidecode, "field 'tv_invidecode'"), R.id.tv_invidecode, "field 'tv_invidecode'", TextView.class);
    target.tv_copy = Utils.castView(Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy'"), R.id.tv_copy, "field 'tv_copy'", ImageView.class);
    // viewQr is declared as a plain View, so it needs no cast.
    target.viewQr = Utils.findRequiredView(source, R.id.view_qr, "field 'viewQr'");
  }

  @Override
  public void unbind() {
  }
}
