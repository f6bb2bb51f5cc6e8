/*
 * Binds WithDrawAlipayActivity's views by id into its fields and sends clicks on the modify link
 * and the pay button to handleOnClick, matching the ids in that method's OnClick annotation. Each
 * lookup throws if the layout lacks the id or holds another view type, so the inflated layout must
 * provide all of them. ButterKnife.bind in the activity's onCreate creates this binding, so every
 * field is set before onCreate goes on to use titlebar, tv_notice and tv_notice3.
 */
package net.solrolia.ui.activity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

public class WithDrawAlipayActivity_ViewBinding implements Unbinder {
    public WithDrawAlipayActivity_ViewBinding(WithDrawAlipayActivity target, View source) {
        // The amount text view sits under id doc, the same id the other withdraw screen uses for
        // its amount field.
        target.tv_price = Utils.castView(Utils.findRequiredView(source, R.id.doc, "field 'tv_price'"), R.id.doc, "field 'tv_price'", TextView.class);
        target.tv_payee = Utils.castView(Utils.findRequiredView(source, R.id.tv_payee, "field 'tv_payee'"), R.id.tv_payee, "field 'tv_payee'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tv_modify' and method 'handleOnClick'");
        // The cast only verifies the view type; the activity keeps no field for it
        TextView modifyView = Utils.castView(view, R.id.tv_modify, "field 'tv_modify'", TextView.class);
        // Both listeners debounce rapid taps before calling handleOnClick, which separates the two
        // views by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleOnClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'handleOnClick'");
        target.btn_pay = Utils.castView(view2, R.id.btn_pay, "field 'btn_pay'", Button.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleOnClick(v);
            }
        });
        target.tv_notice3 = Utils.castView(Utils.findRequiredView(source, R.id.tv_notice3, "field 'tv_notice3'"), R.id.tv_notice3, "field 'tv_notice3'", TextView.class);
        target.titlebar = Utils.castView(Utils.findRequiredView(source, R.id.titlebar, "field 'titlebar'"), R.id.titlebar, "field 'titlebar'", CustomTitleBar.class);
        target.tv_notice = Utils.castView(Utils.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'"), R.id.tv_notice, "field 'tv_notice'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
