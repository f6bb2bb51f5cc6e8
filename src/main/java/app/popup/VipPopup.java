/*
 * Shows an animated image from the app's assets, with a close image, in a full-screen popup. The
 * close image dismisses it through the popup constructor of VipCloseListener.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

import net.solrolia.R;

public class VipPopup extends PopupWindow {
    public ImageView vipImageView, closeView;
    public Context context;
    public View contentView;

    public VipPopup(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_become_vip, null);
        vipImageView = contentView.findViewById(R.id.iv_become_vip);
        closeView = contentView.findViewById(R.id.iv_close);
        Glide.with(this.context).load("file:///android_asset/become_vip.gif").into(vipImageView);
        closeView.setOnClickListener(new VipCloseListener(this));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.ShowPopAnimation);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        setBackgroundDrawable(dw);
        // Outside taps do not dismiss the popup, so the close image is the way out.
        setOutsideTouchable(false);
        setClippingEnabled(false);
    }


}
