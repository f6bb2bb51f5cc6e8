/*
 * Shows two option rows and a cancel text in a full-screen popup. All three views report to the
 * same caller listener, which must tell them apart by view and dismiss the popup itself, since
 * nothing here dismisses it.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.solrolia.R;

public class ChoiceTypePopup extends PopupWindow {
    public TextView cancelView;
    public LinearLayout firstLayout, secondLayout;
    public View contentView;

    public ChoiceTypePopup(Context context, View.OnClickListener listener) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_choice_type, null);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        firstLayout = contentView.findViewById(R.id.ll_zhuanxiang);
        secondLayout = contentView.findViewById(R.id.ll_tuiguang);
        cancelView.setOnClickListener(listener);
        firstLayout.setOnClickListener(listener);
        secondLayout.setOnClickListener(listener);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.ShowPopAnimation);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        setBackgroundDrawable(dw);
        // With outside touches off, a tap on the dimmed area leaves the popup open.
        setOutsideTouchable(false);
        setClippingEnabled(false);

    }
}
