/*
 * Shows a title and a message with one button in a full-screen popup, and turns each '&' in either
 * text into a line break. The button is wired to SharePopupDismissListenerB with this popup.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.solrolia.R;

public class WithdrawPopup extends PopupWindow {
    public TextView titleView, descView;
    public Button confirmButton;
    public String titleText = "", descText = "";
    public View contentView;

    public WithdrawPopup(Context context, String title, String content) {
        super(context);
        titleText = title;
        descText = content;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_withdraw, null);
        titleView = contentView.findViewById(R.id.tv_title);
        descView = contentView.findViewById(R.id.tv_content);
        confirmButton = contentView.findViewById(R.id.btn_know);
        // A null title leaves the layout's own title text in place. content has no such check and
        // must be non-null.
        if (titleText != null) {
            titleView.setText(titleText.replace("&", "\n"));
        }
        // For example, "a&b" shows as "a" and "b" on two lines.
        descView.setText(descText.replace("&", "\n"));
        confirmButton.setOnClickListener(new SharePopupDismissListenerB(this));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.ShowPopAnimation);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        setClippingEnabled(false);
    }
}
