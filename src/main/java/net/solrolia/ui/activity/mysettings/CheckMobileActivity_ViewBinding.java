/*
 * Connects CheckMobileActivity to its inflated layout: each view is found by id inside the source
 * view, cast to its field type and assigned to the activity's public fields. Three views, tv_yzm,
 * btn_next and btn_next2, also receive click listeners that all forward to onClickView, which then
 * tells them apart by view id. btn_next2 is found and cast but kept only in a local variable, so
 * the activity reaches it solely through the click it forwards. unbind is empty, so the activity
 * keeps its view references after unbinding.
 */
package net.solrolia.ui.activity.mysettings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

public class CheckMobileActivity_ViewBinding implements Unbinder {

    /**
     * Runs once per activity, after the layout is set; every lookup is the required form, so a
     * missing id or a view of the wrong type makes ButterKnife throw and stops binding.
     */
    public CheckMobileActivity_ViewBinding(final CheckMobileActivity target, View source) {
        target.titleBar = Utils.castView(
                Utils.findRequiredView(source, R.id.titlebar, "field 'titleBar'"),
                R.id.titlebar, "field 'titleBar'", CustomTitleBar.class);

        target.tv_change_bg = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_change_bg, "field 'tv_change_bg'"),
                R.id.tv_change_bg, "field 'tv_change_bg'", TextView.class);

        target.tv_change_bg2 = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_change_bg2, "field 'tv_change_bg2'"),
                R.id.tv_change_bg2, "field 'tv_change_bg2'", TextView.class);

        target.et_mobile = Utils.castView(
                Utils.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'"),
                R.id.et_mobile, "field 'et_mobile'", EditText.class);

        View view;
        // The description string names both the field and the method, so a failed lookup reports
        // both uses of this id.
        view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tv_yzm' and method 'onClickView'");
        target.tv_yzm = Utils.castView(view, R.id.tv_yzm, "field 'tv_yzm'", TextView.class);
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // re-enable post has run, so a fast double tap sends a single request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

        target.et_yzm = Utils.castView(
                Utils.findRequiredView(source, R.id.et_yzm, "field 'et_yzm'"),
                R.id.et_yzm, "field 'et_yzm'", EditText.class);

        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClickView'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Required even though no field stores it: the lookup still fails if the layout lacks this
        // button, and the listener is the only link to the submit branch.
        view = Utils.findRequiredView(source, R.id.btn_next2, "field 'btn_next2' and method 'onClickView'");
        Button btnNext2 = Utils.castView(view, R.id.btn_next2, "field 'btn_next2'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.ll_bg = Utils.castView(
                Utils.findRequiredView(source, R.id.ll_bg, "field 'll_bg'"),
                R.id.ll_bg, "field 'll_bg'", LinearLayout.class);

        target.ll_yzm = Utils.castView(
                Utils.findRequiredView(source, R.id.ll_yzm, "field 'll_yzm'"),
                R.id.ll_yzm, "field 'll_yzm'", LinearLayout.class);

        target.et_account = Utils.castView(
                Utils.findRequiredView(source, R.id.et_account, "field 'et_account'"),
                R.id.et_account, "field 'et_account'", EditText.class);

        target.et_true_name = Utils.castView(
                Utils.findRequiredView(source, R.id.et_true_name, "field 'et_true_name'"),
                R.id.et_true_name, "field 'et_true_name'", EditText.class);

        target.et_idcard = Utils.castView(
                Utils.findRequiredView(source, R.id.et_idcard, "field 'et_idcard'"),
                R.id.et_idcard, "field 'et_idcard'", EditText.class);

        target.rl_input_pwd = Utils.castView(
                Utils.findRequiredView(source, R.id.rl_input_pwd, "field 'rl_input_pwd'"),
                R.id.rl_input_pwd, "field 'rl_input_pwd'", RelativeLayout.class);
    }

    /**
     * Leaves every field set and every listener attached.
     */
    @Override
    public void unbind() {}
}
