/*
 * Connects the help screen's eight topic and contact text views to HelpActivity.handleOnClick. The
 * binding is created through ButterKnife.bind in the activity's onCreate. Each view is looked up
 * by id and checked as a TextView, then given a debouncing click listener. No view is stored on
 * the activity, so the activity can tell the views apart only by the id of the clicked view.
 */
package net.solrolia.ui.activity.myservice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;

public class HelpActivity_ViewBinding implements Unbinder {
    /**
     * The order of the lookups only affects which missing id is reported first. Any absent view
     * makes findRequiredView throw, and the views after it are then left without listeners.
     */
    public HelpActivity_ViewBinding(final HelpActivity target, View source) {
        View view = Utils.findRequiredView(source, R.id.tv_youhuiquan, "field 'tv_youhuiquan' and method 'handleOnClick'");
        // The cast result is discarded. The call serves only to fail fast if the layout declares
        // something other than a TextView for this id.
        TextView tv_youhuiquan = Utils.castView(view, R.id.tv_youhuiquan, "field 'tv_youhuiquan'", TextView.class);
        // The debouncing listener lets one click through until it has been handed on, so a double
        // tap runs handleOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_huaxian, "field 'tv_huaxian' and method 'handleOnClick'");
        TextView tv_huaxian = Utils.castView(view, R.id.tv_huaxian, "field 'tv_huaxian'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fahuo, "field 'tv_fahuo' and method 'handleOnClick'");
        TextView tv_fahuo = Utils.castView(view, R.id.tv_fahuo, "field 'tv_fahuo'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tuikuan, "field 'tv_tuikuan' and method 'handleOnClick'");
        TextView tv_tuikuan = Utils.castView(view, R.id.tv_tuikuan, "field 'tv_tuikuan'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zhifu, "field 'tv_zhifu' and method 'handleOnClick'");
        TextView tv_zhifu = Utils.castView(view, R.id.tv_zhifu, "field 'tv_zhifu'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_question, "field 'tv_question' and method 'handleOnClick'");
        TextView tv_question = Utils.castView(view, R.id.tv_question, "field 'tv_question'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
        // The view is bound under the description "call_kefu" although its id is tv_kefu. Error
        // messages for a missing or wrongly typed view therefore name call_kefu, while
        // handleOnClick matches on R.id.tv_kefu.
        view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'call_kefu' and method 'handleOnClick'");
        TextView call_kefu = Utils.castView(view, R.id.tv_kefu, "field 'call_kefu'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
        // tv_online shares the same handler as the other views. In handleOnClick its tap opens the
        // web chat page.
        view = Utils.findRequiredView(source, R.id.tv_online, "field 'tv_online' and method 'handleOnClick'");
        TextView tv_online = Utils.castView(view, R.id.tv_online, "field 'tv_online'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {

    }

}
