/*
 * Full-screen popup with two photo-source options and a cancel option. Both options report to one
 * caller-supplied listener, and cancel dismisses the popup.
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

public class UploadPhotoPopup extends PopupWindow {

    public View contentView;

    public TextView takePhotoView;
    public TextView myPicsView;
    public TextView cancelView;

    public View.OnClickListener clickListener;



    public UploadPhotoPopup(Context context, View.OnClickListener listener) {
        super(context);

        this.clickListener = listener;

        contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_uploadphoto, null);

        takePhotoView = contentView.findViewById(R.id.tv_takePhoto);
        myPicsView = contentView.findViewById(R.id.tv_mypics);
        cancelView = contentView.findViewById(R.id.tv_cancel);

        // Both options share the same listener, so that listener has to tell them apart from the
        // clicked view.
        takePhotoView.setOnClickListener(clickListener);
        myPicsView.setOnClickListener(clickListener);
        // Only cancel dismisses here; the two option clicks leave the popup open unless the
        // listener closes it.
        cancelView.setOnClickListener(view-> dismiss());

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Same window settings as TransferPopup: it takes key input, outside touches close it, it
        // dims the screen at about half alpha and it may draw past the screen edges.
        setFocusable(true);
        setAnimationStyle(R.style.ShowPopAnimation);
        setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
        setOutsideTouchable(true);
        setClippingEnabled(false);
    }
}
