/*
 * Binds ZhuanshuFragment's view fields to the inflated layout and routes clicks on four views to
 * handleOnClick. Each lookup is required: a missing id or a wrong view type fails at bind time,
 * and the failure message names the field. Click handlers are wrapped so that rapid repeat taps
 * are dropped, and unbind leaves the fragment's fields as they are.
 */
package net.solrolia.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;

import net.solrolia.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 专属优惠券
 */
public class ZhuanshuFragment_ViewBinding implements Unbinder {

    /**
     * Must run against the fragment's inflated root; every target field is assigned here before
     * the fragment's code reads it.
     */
    public ZhuanshuFragment_ViewBinding(final ZhuanshuFragment target, View source) {
        // The description names both the field and the method, so a failure points at both uses of
        // this id.
        View tvRecordView = Utils.findRequiredView(source, R.id.tv_record, "field 'tv_record' and method 'handleOnClick'");
        target.tv_record = Utils.findRequiredViewAsType(tvRecordView, R.id.tv_record, "field 'tv_record'", TextView.class);
        // ButterKnife's debouncing listener suppresses a second click that arrives before the
        // first is reset, so a double tap calls handleOnClick once.
        tvRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });

        View tvDailinguView = Utils.findRequiredView(source, R.id.tv_dailingqu, "field 'tv_dailingqu' and method 'handleOnClick'");
        target.tv_dailingqu = Utils.findRequiredViewAsType(tvDailinguView, R.id.tv_dailingqu, "field 'tv_dailingqu'", TextView.class);
        tvDailinguView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });

        // Two-step lookup: find the view by id, then check that it is a ListView before assigning
        // it.
        target.lv_coupon = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.lv_coupon, "field 'lv_coupon'"), R.id.lv_coupon, "field 'lv_coupon'", ListView.class);
        target.tv_price2 = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.tv_price2, "field 'tv_price2'"), R.id.tv_price2, "field 'tv_price2'", TextView.class);


        target.rl_tab1 = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.rl_tab1, "field 'rl_tab1'"), R.id.rl_tab1, "field 'rl_tab1'", RelativeLayout.class);
        target.rl_tab2 = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.rl_tab2, "field 'rl_tab2'"), R.id.rl_tab2, "field 'rl_tab2'", RelativeLayout.class);
        target.ll_nodata = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.ll_nodata, "field 'll_nodata'"), R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
        target.xRefreshView = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.record_xrefreshview, "field 'xRefreshView'"), R.id.record_xrefreshview, "field 'xRefreshView'", XRefreshView.class);
        target.lv_record = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.lv_record, "field 'lv_record'"), R.id.lv_record, "field 'lv_record'", ListView.class);
        target.tv_able = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.tv_able, "field 'tv_able'"), R.id.tv_able, "field 'tv_able'", TextView.class);
        // rl_list is looked up and type-checked, so the layout must contain it as a
        // RelativeLayout, but no fragment field receives it.
        RelativeLayout listLayout = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.rl_list, "field 'rl_list'"), R.id.rl_list, "field 'rl_list'", RelativeLayout.class);
        target.ll_nodata2 = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.ll_nodata2, "field 'll_nodata2'"), R.id.ll_nodata2, "field 'll_nodata2'", LinearLayout.class);
        target.tv_date = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'", TextView.class);

        target.tv_all = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all'"), R.id.tv_all, "field 'tv_all'", TextView.class);
        // rl_type is looked up only to attach the click route; its typed local is not assigned to
        // the fragment.
        View rlTypeView = Utils.findRequiredView(source, R.id.rl_type, "field 'rl_type' and method 'handleOnClick'");
        RelativeLayout typeLayout = Utils.findRequiredViewAsType(rlTypeView, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
        rlTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
        // ll_date follows the same pattern, and its click opens the month picker through
        // handleOnClick.
        View llDateView = Utils.findRequiredView(source, R.id.ll_date, "field 'll_date' and method 'handleOnClick'");
        LinearLayout dateLayout = Utils.findRequiredViewAsType(llDateView, R.id.ll_date, "field 'll_date'", LinearLayout.class);
        llDateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
    }

    /**
     * Nothing is cleared here, so the fragment keeps its view references and click listeners after
     * unbind.
     */
    @Override
    public void unbind() {
    }
}
