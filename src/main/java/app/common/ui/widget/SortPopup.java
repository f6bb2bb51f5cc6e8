/*
 * Builds a PopupWindow whose content is popup_picture, with the image loaded into it by Glide. The
 * popup is sized to fill the screen and set focusable, with clipping turned off. Tapping the
 * content view dismisses it.
 */
package app.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

import net.solrolia.R;

/**
 * Full-screen popup showing one picture (the tutorial image whose address is given); a tap
 * anywhere closes it.
 */
public class SortPopup extends PopupWindow {
    public View contentView;

    public SortPopup(Context context, String imageUrl) {
        super(context);
        // With a null root, the layout's own size attributes are not applied, so the popup's size
        // comes from the setWidth and setHeight calls below.
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_picture, null);
        ImageView image = contentView.findViewById(R.id.iv_picture);
        Glide.with(context).load(imageUrl).into(image);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take key events, so the back key dismisses it as well.
        setFocusable(true);
        setAnimationStyle(R.style.ShowPopAnimation);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        // Without clipping, the window may extend beyond the screen bounds rather than being
        // fitted inside them.
        setClippingEnabled(false);
    }
}
