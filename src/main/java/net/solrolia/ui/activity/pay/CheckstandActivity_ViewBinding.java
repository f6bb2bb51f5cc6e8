/*
 * Connects the checkout layout's views to fields on CheckstandActivity and sends their clicks to
 * it. The constructor looks up each view by id in the given root. The three payment RadioButtons
 * and the price text are stored on the target. Five views (btn_pay, iv_back and the balance,
 * WeChat and Alipay rows) all forward their clicks to the same target.handleOnClick, so that
 * method has to tell them apart by the clicked view's id.
 */
package net.solrolia.ui.activity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;

public class CheckstandActivity_ViewBinding implements Unbinder {
    public CheckstandActivity_ViewBinding(final CheckstandActivity target, View source) {
        View view;
        // findRequiredView throws if the id is not in the layout, so a layout without this button
        // fails at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'handleOnClick'");
        // The cast result is not stored. The call only checks that the view is a Button and throws
        // with the field name if it is not.
        Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
        // ButterKnife's debouncing listener drops a second click that arrives before the previous
        // one has been handled, which limits double submits from quick taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
        // Each of these one-line bindings looks up the view, checks its type and assigns it to the
        // named public field on the target. That field must therefore stay non-private.
        target.checkbox_zfb = Utils.castView(Utils.findRequiredView(source, R.id.checkbox_zfb, "field 'checkbox_zfb'"), R.id.checkbox_zfb, "field 'checkbox_zfb'", RadioButton.class);
        target.checkbox_weixin = Utils.castView(Utils.findRequiredView(source, R.id.checkbox_weixin, "field 'checkbox_weixin'"), R.id.checkbox_weixin, "field 'checkbox_weixin'", RadioButton.class);
        target.checkbox_balance = Utils.castView(Utils.findRequiredView(source, R.id.checkbox_balance, "field 'checkbox_balance'"), R.id.checkbox_balance, "field 'checkbox_balance'", RadioButton.class);
        target.tv_price = Utils.castView(Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price'"), R.id.tv_price, "field 'tv_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'handleOnClick'");
        Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
        target.tv_unusable_balance = Utils.castView(Utils.findRequiredView(source, R.id.tv_unusable_balance, "field 'tv_unusable_balance'"), R.id.tv_unusable_balance, "field 'tv_unusable_balance'", TextView.class);
        // The balance row keeps its field as well as a click handler, so the activity can change
        // it and also react when it is tapped.
        view = Utils.findRequiredView(source, R.id.rl_balance, "field 'rl_balance' and method 'handleOnClick'");
        target.rl_balance = Utils.castView(view, R.id.rl_balance, "field 'rl_balance'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rl_weixin' and method 'handleOnClick'");
        target.rl_weixin = Utils.castView(view, R.id.rl_weixin, "field 'rl_weixin'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rl_alipay' and method 'handleOnClick'");
        target.rl_alipay = Utils.castView(view, R.id.rl_alipay, "field 'rl_alipay'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
    }

    /**
     * Clears nothing. Target fields and click listeners stay set after this is called.
     */
    @Override
    public void unbind() {
    }
}
