/*
 * Looks up the gift card home screen's views inside a given root view and stores six of them on
 * the activity: the list, the empty-state layout, two count labels and two indicator images. It
 * routes clicks on five views to the activity's single handleOnclick method, which must tell the
 * sources apart by the view it receives. rl_buy, iv_back and iv_info are only wired for clicks and
 * are never stored. Every lookup is required, so a layout missing one of these ids fails when the
 * binding is constructed, not later when a field is used.
 */
package net.solrolia.ui.activity.giftcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;

public class GiftcardsHomeActivity_ViewBinding implements Unbinder {
    public GiftcardsHomeActivity_ViewBinding(final GiftcardsHomeActivity target, View view) {
        View view2 = Utils.findRequiredView(view, R.id.rl_buy, "field 'rl_buy' and method 'handleOnclick'");
        Utils.castView(view2, R.id.rl_buy, "field 'rl_buy'", RelativeLayout.class);
        // The debouncing listener drops further clicks until the current one has been dispatched,
        // so a quick double tap reaches handleOnclick once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.handleOnclick(view);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.iv_back, "field 'iv_back' and method 'handleOnclick'");
        Utils.castView(view3, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.handleOnclick(view);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.iv_info, "field 'iv_info' and method 'handleOnclick'");
        Utils.castView(view4, R.id.iv_info, "field 'iv_info'", ImageView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.handleOnclick(view);
            }
        });
        // Fields are filled from the view passed in, so the activity's content view must already
        // be set when this constructor runs.
        target.dataListview = (ListView) Utils.castView(Utils.findRequiredView(view, R.id.lv_data, "field 'dataListview'"), R.id.lv_data, "field 'dataListview'", ListView.class);
        target.rl_nodata = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.rl_nodata, "field 'rl_nodata'"), R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
        // The same label instance is stored in a field and also used as a click source, so
        // handleOnclick receives exactly this object for these taps.
        target.tv_count_disable = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_count_disable, "field 'tv_count_disable' and method 'handleOnclick'"), R.id.tv_count_disable, "field 'tv_count_disable'", TextView.class);
        target.tv_count_disable.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.handleOnclick(view);
            }
        });
        target.tv_count_enable = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_count_enable, "field 'tv_count_enable' and method 'handleOnclick'"), R.id.tv_count_enable, "field 'tv_count_enable'", TextView.class);
        target.tv_count_enable.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.handleOnclick(view);
            }
        });
        target.iv_indicator1 = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.iv_indicator1, "field 'iv_indicator1'"), R.id.iv_indicator1, "field 'iv_indicator1'", ImageView.class);
        target.iv_indicator2 = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.iv_indicator2, "field 'iv_indicator2'"), R.id.iv_indicator2, "field 'iv_indicator2'", ImageView.class);
    }

    /**
     * Nothing is released here, so fields and listeners set in the constructor stay in place after
     * unbinding.
     */
    @Override
    public void unbind() {
    }
}
