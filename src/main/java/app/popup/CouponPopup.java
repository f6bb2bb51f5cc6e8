/*
 * Shows a coupon notice with three lines of text taken from the title array. The first line is
 * plain, and the second and third go through AppUtils.buildSpannableText with the red color
 * resource. The confirm button and the close image both report to the caller's listener, which has
 * to dismiss the popup.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.update.AppUtils;

import net.solrolia.R;

public class CouponPopup extends PopupWindow {
    public TextView text1View, text2View, text3View;
    public Button confirmButton;
    public ImageView closeView;
    public String texts[];
    public Context context;
    public View contentView;

    public CouponPopup(Context context, View.OnClickListener listener, String title[]) {
        super(context);
        this.context = context;
        // The array reference is kept as passed and must hold at least three entries; with fewer,
        // the setText calls below throw ArrayIndexOutOfBoundsException.
        texts = title;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_youhuiquan, null);
        confirmButton = contentView.findViewById(R.id.btn_know);
        closeView = contentView.findViewById(R.id.iv_close);
        text1View = contentView.findViewById(R.id.tv_text1);
        text2View = contentView.findViewById(R.id.tv_text2);
        text3View = contentView.findViewById(R.id.tv_text3);
        confirmButton.setOnClickListener(listener);
        closeView.setOnClickListener(listener);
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
        // Outside touches are ignored, so the popup stays open until the caller's listener closes
        // it.
        setOutsideTouchable(false);
        setClippingEnabled(false);
    }
}
