/*
 * Shows a block of text that can scroll, with one button, in a full-screen popup; the button
 * dismisses it through StrategyCloseListener.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.solrolia.R;

public class StrategyPopup extends PopupWindow {
    public View contentView;
    public Button knowButton;
    public TextView contentText;

    public StrategyPopup(Context context, String content) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_strategy, null);
        knowButton = contentView.findViewById(R.id.btn_know);
        contentText = contentView.findViewById(R.id.tv_content);
        // Each '&' becomes a line break, and a null content throws here.
        contentText.setText(content.replace("&", "\n"));
        // Lets the TextView scroll its own text, so long content stays reachable within the
        // layout's bounds.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        knowButton.setOnClickListener(new StrategyCloseListener(this));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.ShowPopAnimation);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        setBackgroundDrawable(dw);
        // Outside taps are ignored, so the button is what dismisses the popup.
        setOutsideTouchable(false);
        setClippingEnabled(false);
    }


}
