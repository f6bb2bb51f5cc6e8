/*
 * Connects the four @BindView fields of ApplyProcessActivity to views found under source by their
 * ids. Each lookup goes through findRequiredView, which throws an exception naming the field when
 * the id is missing, and castView, which throws when the view is not of the field's type. unbind
 * does nothing, so the fields keep their views after it is called.
 */
package net.solrolia.ui.activity.myservice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

public class ApplyProcessActivity_ViewBinding implements Unbinder {
    public ApplyProcessActivity_ViewBinding(ApplyProcessActivity target, View source) {
      target.shenhe_status = Utils.castView(Utils.findRequiredView(source, R.id.shenhe_status, "field 'shenhe_status'"),R.id.shenhe_status, "field 'shenhe_status'", TextView.class);
      target.shenhe_reason = Utils.castView(Utils.findRequiredView(source, R.id.shenhe_reason, "field 'shenhe_reason'"),R.id.shenhe_reason, "field 'shenhe_reason'", TextView.class);
      target.btn_pay = Utils.castView(Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay'"),R.id.btn_pay, "field 'btn_pay'", Button.class);
      target.customTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.titlebar, "field 'customTitleBar'"),R.id.titlebar, "field 'customTitleBar'", CustomTitleBar.class);
    }

    @Override
    public void unbind() {}
}
