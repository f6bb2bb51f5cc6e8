/*
 * Builds a full-screen popup with a call row and a cancel text over a dimmed backdrop. The call
 * row goes to the caller's listener, and the cancel text dismisses the popup through
 * CallCancelListener.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.solrolia.R;

public class CallPopup extends PopupWindow {
    public View.OnClickListener clickListener;
    public RelativeLayout callView;
    public TextView cancelView;
    public View contentView;

    public CallPopup(Context context, View.OnClickListener listener) {
        super(context);
        clickListener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_call, null);
        callView = contentView.findViewById(R.id.ll_call);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        // The call row only forwards to the caller's listener, and nothing here dismisses the
        // popup after a call tap.
        callView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(new CallCancelListener(this));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.ShowPopAnimation);
        // An ARGB color with alpha 0x80, which is black at about half opacity, dims whatever lies
        // behind the content.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        setClippingEnabled(false);
    }
}
