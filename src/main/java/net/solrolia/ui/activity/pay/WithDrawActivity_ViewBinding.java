/*
 * Looks up each view of WithDrawActivity's layout by id inside the source view, checks its type
 * and stores it in the matching activity field. Clicks on the modify link, the pay button and the
 * withdraw-all button all go to the activity's single handleOnClick, which tells them apart by
 * view id. findRequiredView and castView throw if a view is missing or has another type, so the
 * inflated layout must hold every id used here. All the work happens in the constructor, which
 * needs the layout already inflated.
 */
package net.solrolia.ui.activity.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsator.view.TitleView;

import net.solrolia.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
    public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
        // The title view is read from id right and the amount field from id doc, so renaming
        // either id in the layout must be mirrored here.
        target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.right, "field 'titleView'"), R.id.right, "field 'titleView'", TitleView.class);
        target.tv_price = Utils.castView(Utils.findRequiredView(source, R.id.doc, "field 'tv_price'"), R.id.doc, "field 'tv_price'", EditText.class);
        target.textBalance = Utils.castView(Utils.findRequiredView(source, R.id.textBalance, "field 'textBalance'"), R.id.textBalance, "field 'textBalance'", TextView.class);
        // Stored as a plain View with no cast, so any view type under this id is accepted.
        target.viewBalance = Utils.findRequiredView(source, R.id.viewBalance, "field 'viewBalance'");
        target.textHint = Utils.castView(Utils.findRequiredView(source, R.id.tv_notice2, "field 'textHint'"), R.id.tv_notice2, "field 'textHint'", TextView.class);
        target.tv_payee = Utils.castView(Utils.findRequiredView(source, R.id.tv_payee, "field 'tv_payee'"), R.id.tv_payee, "field 'tv_payee'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tv_modify' and method 'handleOnClick'");
        // The cast only verifies the view type; the activity keeps no field for it
        TextView modifyView = Utils.castView(view, R.id.tv_modify, "field 'tv_modify'", TextView.class);
        // Butterknife's debouncing listener drops a tap that arrives before the previous tap's
        // reset has run, so a rapid double tap reaches handleOnClick once.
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
        // The cast only verifies the view type; the activity keeps no field for it
        TextView noticeView = Utils.castView(Utils.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'"), R.id.tv_notice, "field 'tv_notice'", TextView.class);
        target.textLimit = Utils.castView(Utils.findRequiredView(source, R.id.textLimit, "field 'textLimit'"), R.id.textLimit, "field 'textLimit'", TextView.class);
        // Only a click handler is wired for this id; the activity keeps no field for the button.
        View view3 = Utils.findRequiredView(source, R.id.buttonWithdrawAll, "method 'handleOnClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleOnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
