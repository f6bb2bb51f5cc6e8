package net.solrolia.ui.activity.mysettings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;
import net.solrolia.ui.view.CustomTitleBar;

/**
 * Looks up this screen's views by id in the source view; only tv_result is stored on the activity,
 * while the title bar and both buttons are fetched just so a missing or wrong-typed view fails
 * here. Both buttons get debouncing listeners that forward to handleOnclick, which tells the
 * answers apart by view id. unbind does nothing, so tv_result and the listeners stay in place.
 */
public class ModifyPayPasswordHomeActivity_ViewBinding implements Unbinder {

    public ModifyPayPasswordHomeActivity_ViewBinding(final ModifyPayPasswordHomeActivity target, View source) {
        target.tv_result = Utils.castView(
                Utils.findRequiredView(source, R.id.tv_result, "field 'tv_result'"),
                R.id.tv_result, "field 'tv_result'", TextView.class);

        // Kept in a local only; the activity has no title bar field, but the required lookup still
        // demands the view exist with this type.
        CustomTitleBar titleBar = Utils.castView(
                Utils.findRequiredView(source, R.id.titlebar, "field 'titleBar'"),
                R.id.titlebar, "field 'titleBar'", CustomTitleBar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_no, "field 'btn_no' and method 'handleOnclick'");
        Button btnNo = Utils.castView(view, R.id.btn_no, "field 'btn_no'", Button.class);
        // Debouncing means a quick double tap cannot start the next screen twice before finish
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btn_yes' and method 'handleOnclick'");
        Button btnYes = Utils.castView(view, R.id.btn_yes, "field 'btn_yes'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.handleOnclick(p0);
            }
        });
    }

    /**
     * Nothing is cleared, so the activity keeps its bound view and the listeners remain attached.
     */
    @Override
    public void unbind() {}
}
