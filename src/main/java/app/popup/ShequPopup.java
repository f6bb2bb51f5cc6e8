/*
 * Shows a three-line notice with one confirm button in a full-screen popup. The first entry of the
 * text array is shown as is, and the second and third pass through AppUtils.buildSpannableText
 * with the red color resource.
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

import app.update.AppUtils;

import net.solrolia.R;

public class ShequPopup extends PopupWindow {
    public Context context;
    public Button confirmButton;
    public TextView text1View, text2View, text3View;
    public String[] texts;
    public View contentView;

    public ShequPopup(Context context, View.OnClickListener listener, String[] title) {
        super(context);
        this.context = context;
        // The array needs at least three entries; a shorter one throws
        // ArrayIndexOutOfBoundsException before the window is set up.
        texts = title;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_shequ, null);
        confirmButton = contentView.findViewById(R.id.btn_know);
        text1View = contentView.findViewById(R.id.tv_text1);
        text2View = contentView.findViewById(R.id.tv_text2);
        text3View = contentView.findViewById(R.id.tv_text3);
        // Confirm is the only view wired here, and it goes straight to the caller's listener,
        // which must dismiss the popup.
        confirmButton.setOnClickListener(listener);
        int[] redColors = new int[]{R.color.red};
        text1View.setText(texts[0]);
        text2View.setText(AppUtils.buildSpannableText(this.context, texts[1], redColors));
        text3View.setText(AppUtils.buildSpannableText(this.context, texts[2], redColors));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.ShowPopAnimation);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        setBackgroundDrawable(dw);
        // With outside touches off, a tap on the dimmed area does not close the popup.
        setOutsideTouchable(false);
        setClippingEnabled(false);
    }

}
