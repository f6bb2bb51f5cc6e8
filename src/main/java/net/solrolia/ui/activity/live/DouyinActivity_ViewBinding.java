/*
 * When ButterKnife binds, this fills DouyinActivity.backImg from the iv_back view;
 * findRequiredView and castView throw if that view is missing or is not an ImageView, and unbind
 * does nothing.
 */
package net.solrolia.ui.activity.live;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import net.solrolia.R;

import butterknife.internal.Utils;

public class DouyinActivity_ViewBinding implements Unbinder {
  public DouyinActivity_ViewBinding(DouyinActivity target, View source) {
    target.backImg = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'backImg'"), R.id.iv_back, "field 'backImg'", ImageView.class);
  }

    @Override
    public void unbind() {
    }
}
