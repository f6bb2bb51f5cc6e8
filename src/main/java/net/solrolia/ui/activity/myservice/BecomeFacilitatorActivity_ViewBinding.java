/*
 * Connects BecomeFacilitatorActivity's five @BindView fields to views under source, and routes
 * clicks on the ll_999 and ll_4980 views to handleOnClick. Each lookup goes through
 * findRequiredView, which throws with the given description when an id is missing, and castView,
 * which throws on a wrong view type. unbind does nothing, so both the fields and the click
 * listeners stay attached.
 */
package net.solrolia.ui.activity.myservice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;

public class BecomeFacilitatorActivity_ViewBinding implements Unbinder {
    public BecomeFacilitatorActivity_ViewBinding(final BecomeFacilitatorActivity target, View source) {
      target.btn_become = Utils.castView(Utils.findRequiredView(source, R.id.btn_become, "field 'btn_become'"),R.id.btn_become, "field 'btn_become'", Button.class);
      target.iv_showNotice = Utils.castView(Utils.findRequiredView(source, R.id.iv_showNotice, "field 'iv_showNotice'"),R.id.iv_showNotice, "field 'iv_showNotice'", ImageView.class);
      target.iv_become1 = Utils.castView(Utils.findRequiredView(source, R.id.iv_become1, "field 'iv_become1'"),R.id.iv_become1, "field 'iv_become1'", TextView.class);
      target.iv_become2 = Utils.castView(Utils.findRequiredView(source, R.id.iv_become2, "field 'iv_become2'"),R.id.iv_become2, "field 'iv_become2'", TextView.class);
      target.ll_become = Utils.castView(Utils.findRequiredView(source, R.id.ll_become, "field 'll_become'"),R.id.ll_become, "field 'll_become'", LinearLayout.class);
      // This view is only type-checked and given a listener; no field keeps it.
      // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
      View view = Utils.findRequiredView(source, R.id.ll_999, "field 'll_999' and method 'handleOnClick'");
      Utils.castView(view,R.id.ll_999, "field 'll_999'", LinearLayout.class);
      view.setOnClickListener (new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.handleOnClick(p0);
        }
      });
      // The same local variable is reused for the second tier. handleOnClick tells the two tiers
      // apart by the clicked view's id.
      view = Utils.findRequiredView(source, R.id.ll_4980, "field 'll_4980' and method 'handleOnClick'");
      Utils.castView(view,R.id.ll_4980, "field 'll_4980'", LinearLayout.class);
      view.setOnClickListener (new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.handleOnClick(p0);
        }
      });
    }

    @Override
    public void unbind() {}
}
