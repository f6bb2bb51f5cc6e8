/*
 * Connects the views of the inflated balance layout to BalanceFragment's fields and routes taps to
 * its handleClick. The constructor finds each id in the source view, casts it to the expected
 * widget class and stores it on the target. The tappable views also get a listener that forwards
 * the tapped view to handleClick, which tells them apart by id. This must happen before the
 * fragment reads any of these fields, which ButterKnife.bind in onViewCreated ensures.
 */
package net.solrolia.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;

import net.solrolia.R;

public class BalanceFragment_ViewBinding implements Unbinder {

    public BalanceFragment_ViewBinding(final BalanceFragment target, View source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is missing from the
        // layout, so a layout mismatch surfaces at bind time instead of as a null field later.
        view = Utils.findRequiredView(source, R.id.buttonWithdraw, "field 'buttonWithdraw' and method 'handleClick'");
        target.buttonWithdraw = Utils.castView(view, R.id.buttonWithdraw, "field 'buttonWithdraw'", TextView.class);
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // handled on the main thread, so a quick double tap does not send two withdrawal checks.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.handleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonRecharge, "field 'buttonRecharge' and method 'handleClick'");
        // buttonRecharge is only type-checked and not stored, since the fragment has no field for
        // it; handleClick recognises it by id alone.
        Utils.castView(view, R.id.buttonRecharge, "field 'buttonRecharge'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.handleClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.lv_balance, "field 'lv_balance'");
        target.lv_balance = Utils.castView(view, R.id.lv_balance, "field 'lv_balance'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
        target.tv_balance = Utils.castView(view, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textBalanceOk, "field 'textBalanceOk'");
        target.textBalanceOk = Utils.castView(view, R.id.textBalanceOk, "field 'textBalanceOk'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textBalanceCheck, "field 'textBalanceCheck'");
        target.textBalanceCheck = Utils.castView(view, R.id.textBalanceCheck, "field 'textBalanceCheck'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'");
        target.ll_nodata = Utils.castView(view, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);


        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'handleClick'");
        target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.handleClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'handleClick'");
        target.tv_year = Utils.castView(view, R.id.tv_year, "field 'tv_year'", TextView.class);

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.handleClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'handleClick'");
        target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.handleClick(p0);
            }
        });
        // The pull-to-refresh container is bound without a click listener, because its events go
        // through the listener set in onViewCreated.
        view = Utils.findRequiredView(source, R.id.balance_xrefreshview, "field 'xRefreshView'");
        target.xRefreshView = Utils.castView(view, R.id.balance_xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    }

    /**
     * The fields assigned in the constructor stay set after unbind.
     */
    @Override
    public void unbind() {
        // Nothing to release.
    }

}
