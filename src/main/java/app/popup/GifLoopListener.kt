/*
 * Glide listener that makes a loaded GIF play once by setting its loop count to 1. Both callbacks
 * return false, so Glide still puts the resource on the target or handles the failure in its usual
 * way.
 */
package app.popup

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GifLoopListener : RequestListener<GifDrawable> {
    override fun onResourceReady(resource: GifDrawable, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        resource.setLoopCount(1)
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
        return false
    }
}
