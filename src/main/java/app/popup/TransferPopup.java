/*
 * Full-screen confirmation popup that shows a phone number. Its OK text is wired to the caller's
 * listener and its cancel text to a TransferPopupDismissListener. The content is inflated and
 * bound entirely in the constructor, so the popup is ready to show once built.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.solrolia.R;

public class TransferPopup extends PopupWindow {

    /**
     * Replaced by the constructor argument; passing null would make the phone view show empty
     * text.
     */
    public String phone = "";

    public View contentView;

    public TextView okView;
    public TextView cancelView;
    public TextView phoneView;
    public View.OnClickListener clickListener;

    public TransferPopup(Context context, String phone, View.OnClickListener listener) {
        super(context);
        this.clickListener = listener;
        this.phone = phone;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_transfer, null);

        okView = contentView.findViewById(R.id.tv_ok);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        phoneView = contentView.findViewById(R.id.tv_phone);

        // The OK view does not dismiss the popup itself; the caller's listener decides what
        // happens next.
        okView.setOnClickListener(this.clickListener);
        cancelView.setOnClickListener(new TransferPopupDismissListener(this));
        phoneView.setText(this.phone);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable and outside-touchable, unlike GiftPopup, so this window takes key input and
        // touches outside it dismiss it.
        setFocusable(true);
        setAnimationStyle(R.style.ShowPopAnimation);
        // 0x80000000 as ARGB, black at about half alpha, dims the screen behind the popup.
        setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
        setOutsideTouchable(true);
        setClippingEnabled(false);
    }
}
