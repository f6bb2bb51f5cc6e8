/*
 * Shows an explanatory text with a single button in a full-screen popup over a dimmed backdrop.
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

public class QuestionPopup extends PopupWindow {
    public Button knowButton;
    public TextView descView;
    public String desc = "";
    public View contentView;

    public QuestionPopup(Context context, String content) {
        super(context);
        desc = content;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_question, null);
        knowButton = contentView.findViewById(R.id.btn_know);
        descView = contentView.findViewById(R.id.tv_desc);
        // Each '&' becomes a line break, so "a&b" shows on two lines. content must be non-null, or
        // replace throws.
        descView.setText(desc.replace("&", "\n"));
        knowButton.setOnClickListener(new SharePopupDismissListener(this));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.ShowPopAnimation);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        setBackgroundDrawable(dw);
        // Outside touches are ignored, so only the button's listener or code holding the popup can
        // close it.
        setOutsideTouchable(false);
        setClippingEnabled(false);
    }


}
