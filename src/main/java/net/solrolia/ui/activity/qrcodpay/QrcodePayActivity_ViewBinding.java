/*
 * Looks up each view the pay screen needs in the given root view, casts it to its widget type, and
 * stores it in the matching field of the target activity. Views tied to 'handleOnClick' also get a
 * click listener that forwards the clicked view to that single handler. All of this happens inside
 * the constructor, so the target's fields are filled before it returns.
 */
package net.solrolia.ui.activity.qrcodpay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.solrolia.R;

public class QrcodePayActivity_ViewBinding implements Unbinder {

    /**
     * findRequiredView and castView both take a description string naming the field or method.
     * That string appears in the error raised when the id is missing from the layout or the view
     * has a different type.
     */
    public QrcodePayActivity_ViewBinding(final QrcodePayActivity target, View source) {
        target.iv_head = Utils.castView(Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head'"),R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_nick = Utils.castView(Utils.findRequiredView(source, R.id.tv_nick, "field 'tv_nick'"),R.id.tv_nick, "field 'tv_nick'", TextView.class);
        View view;
        // Reusing the one local 'view' lets the same looked-up instance fill the field and also
        // receive the listener.
        view = Utils.findRequiredView(source, R.id.tv_note, "field 'tv_note' and method 'handleOnClick'");
        target.tv_note = Utils.castView(view, R.id.tv_note, "field 'tv_note'", TextView.class);
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a
        // quick double tap reaches handleOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.handleOnClick(clickView);
            }
        });;
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tv_modify' and method 'handleOnClick'");
        target.tv_modify = Utils.castView(view, R.id.tv_modify, "field 'tv_modify'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.handleOnClick(clickView);
            }
        });;
        target.et_price = Utils.castView(Utils.findRequiredView(source, R.id.et_price, "field 'et_price'"),R.id.et_price, "field 'et_price'", EditText.class);
        target.rl_edit = Utils.castView(Utils.findRequiredView(source, R.id.rl_edit, "field 'rl_edit'"),R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
        target.ll_price = Utils.castView(Utils.findRequiredView(source, R.id.ll_price, "field 'll_price'"),R.id.ll_price, "field 'll_price'", LinearLayout.class);
        // The pay button shares handleOnClick with the other clickable views; passing the clicked
        // view lets one handler serve all six of them.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'handleOnClick'");
        target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.handleOnClick(clickView);
            }
        });;
        target.tv_price = Utils.castView(Utils.findRequiredView(source, R.id.tv_price, "field 'tv_price'"),R.id.tv_price, "field 'tv_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'handleOnClick'");
        // The view is only type-checked; the activity keeps no field for it.
        Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.handleOnClick(clickView);
            }
        });;
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'handleOnClick'");
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.handleOnClick(clickView);
            }
        });;
        // btn_ok is only wired to the handler and fills no field of the target, so there is no
        // castView step here.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'handleOnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.handleOnClick(clickView);
            }
        });;
    }

    @Override
    public void unbind() {
    }
}
