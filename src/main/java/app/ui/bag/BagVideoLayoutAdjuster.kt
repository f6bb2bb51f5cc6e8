/*
 * Runs once the video is prepared. It gives the viewPlay frame a top margin equal to viewMove's
 * top and makes it visible, then starts playback and calls BagPlayerState.updateControls(10). If
 * viewMove has not been laid out yet (top not positive), the same positioning is retried from a
 * layout listener on image1, which unregisters itself after the first success. Playback starts at
 * once in both cases, so the overlay can appear after the video has begun.
 */
package app.ui.bag

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.lorsator.view.XImageView
import app.update.AppUtils
import net.solrolia.R
import net.solrolia.ui.activity.bag.BagInfoActivity
import com.devbrackets.android.exomedia.listener.OnPreparedListener

class BagVideoLayoutAdjuster(
    private val activity: BagInfoActivity
) : OnPreparedListener {
    override fun onPrepared() {
        var top = activity.findViewById<FrameLayout>(R.id.viewMove).top
        // Example: a viewMove top of 240 px gives viewPlay a topMargin of 240, while a top of 0
        // falls through to the listener path.
        if (top > 0) {
            AppUtils.setVisible(activity.findViewById<FrameLayout>(R.id.viewPlay), true)
            val frameLayout = activity.findViewById<FrameLayout>(R.id.viewPlay)
            val params = frameLayout.layoutParams as FrameLayout.LayoutParams
            params.topMargin = top
            frameLayout.layoutParams = params
        } else {
            // viewMove has no position yet; check again on every layout of image1
            var listener: View.OnLayoutChangeListener? = null
            // Assigned after the null declaration so that the lambda can pass listener to
            // removeOnLayoutChangeListener and unregister itself.
            listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                top = activity.findViewById<FrameLayout>(R.id.viewMove).top
                if (top > 0) {
                    AppUtils.setVisible(activity.findViewById<FrameLayout>(R.id.viewPlay), true)
                    val frameLayout = activity.findViewById<FrameLayout>(R.id.viewPlay)
                    val params = frameLayout.layoutParams as FrameLayout.LayoutParams
                    params.topMargin = top
                    frameLayout.layoutParams = params
                    activity.findViewById<XImageView>(R.id.image1)
                        .removeOnLayoutChangeListener(listener)
                    Log.d("runtime44", "移除了监听")
                }
                Log.d(
                    "runtime44",
                    "top" + top + " image1h:" + activity.findViewById<XImageView>(R.id.image1).height
                )
            }
            activity.findViewById<XImageView>(R.id.image1).addOnLayoutChangeListener(listener)
        }
        activity.findViewById<VideoView>(R.id.videoView).start()
        BagPlayerState.updateControls(10)
    }
}
