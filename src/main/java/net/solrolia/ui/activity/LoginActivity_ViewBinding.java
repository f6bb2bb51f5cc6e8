/*
 * Connects LoginActivity's layout to its fields and click handler. Each view is looked up by id in
 * source, and its type is checked by casting. tv_getCode, both EditTexts and checkbox_xieyi are
 * stored on the target. Nine views get a debounced listener that forwards to target.handleClick.
 */
package net.solrolia.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Must run after the layout is set, since each lookup reads ids from source.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'handleClick'");
        // The cast result is discarded: it only checks the type, and btn_login is never stored on
        // the target.
        Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
        // A debounced listener ignores a click that arrives before the previous click's re-enable
        // has run on the main thread, so a double tap sends one login request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'handleClick'");
        // Stored because the countdown and handleClick change its text and enabled state.
        target.tv_getCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        // The input fields get no listener; handleClick only reads their text.
        target.et_yzm = Utils.castView(Utils.findRequiredView(source, R.id.et_yzm, "field 'et_yzm'"), R.id.et_yzm, "field 'et_yzm'", EditText.class);
        target.et_phone = Utils.castView(Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_fuwu, "field 'tv_fuwu' and method 'handleClick'");
        Utils.castView(view, R.id.tv_fuwu, "field 'tv_fuwu'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yinsi, "field 'tv_yinsi' and method 'handleClick'");
        Utils.castView(view, R.id.tv_yinsi, "field 'tv_yinsi'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_psw_login, "field 'tv_psw_login' and method 'handleClick'");
        Utils.castView(view, R.id.tv_psw_login, "field 'tv_psw_login'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_checktxt, "field 'tv_checktxt' and method 'handleClick'");
        // The tv_checktxt view must be a LinearLayout in the layout, or castView throws.
        Utils.castView(view, R.id.tv_checktxt, "field 'tv_checktxt'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'handleClick'");
        Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tv_regist' and method 'handleClick'");
        Utils.castView(view, R.id.tv_regist, "field 'tv_regist'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkbox_xieyi, "field 'checkbox_xieyi' and method 'handleClick'");
        // The checkbox is both stored and clickable, but handleClick has no branch for its id, so
        // a tap only toggles the box itself.
        target.checkbox_xieyi = Utils.castView(view, R.id.checkbox_xieyi, "field 'checkbox_xieyi'", CheckBox.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
