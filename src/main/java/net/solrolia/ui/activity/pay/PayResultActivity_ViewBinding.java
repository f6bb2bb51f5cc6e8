/*
 * Connects the payment result layout's views to PayResultActivity's public fields and routes both
 * buttons' clicks to its handleOnClick. It runs on bind, and any id missing from the layout or any
 * view of the wrong type throws right away, naming the field.
 */
package net.solrolia.ui.activity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

public class PayResultActivity_ViewBinding implements Unbinder {
    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        View view;
        // The result background image is only checked for presence and type. It is not stored on
        // the target.
        Utils.castView(Utils.findRequiredView(source, R.id.iv_result_bg, "field 'iv_result_bg'"), R.id.iv_result_bg, "field 'iv_result_bg'", ImageView.class);
        target.tv_result = Utils.castView(Utils.findRequiredView(source, R.id.tv_result, "field 'tv_result'"), R.id.tv_result, "field 'tv_result'", TextView.class);
        // Back and home share one click method. The activity branches on the view id and on
        // payType.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'handleOnClick'");
        target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gohome, "field 'btn_gohome' and method 'handleOnClick'");
        target.btn_gohome = Utils.castView(view, R.id.btn_gohome, "field 'btn_gohome'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
        target.custom_title = Utils.castView(Utils.findRequiredView(source, R.id.custom_title, "field 'custom_title'"), R.id.custom_title, "field 'custom_title'", CustomTitleBar.class);
    }

    /**
     * Does not clear the fields or listeners.
     */
    @Override
    public void unbind() {
    }
}
