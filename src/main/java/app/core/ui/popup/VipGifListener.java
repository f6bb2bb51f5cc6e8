package app.core.ui.popup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.popup.VipDialog;

/**
 * Plays the VIP dialog's GIF once, like GifLoopListener; a GIF that can't be loaded closes the
 * dialog, which would show nothing else.
 */
public class VipGifListener implements RequestListener<GifDrawable> {
    public final VipDialog vipDialog;

    public VipGifListener(VipDialog vipDialog) {
        this.vipDialog = vipDialog;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        resource.setLoopCount(1);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        vipDialog.dialog.dismiss();
        return false;
    }
}
