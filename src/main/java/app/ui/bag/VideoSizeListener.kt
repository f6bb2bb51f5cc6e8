/*
 * Fits the player area to the video's aspect ratio when the first video size arrives, then removes
 * itself from the VideoView.
 */
package app.ui.bag

import com.devbrackets.android.exomedia.listener.OnVideoSizeChangedListener
import com.devbrackets.android.exomedia.ui.widget.VideoView
import net.solrolia.R
import net.solrolia.ui.activity.bag.BagInfoActivity

private val BagInfoActivity.viewPlay: android.widget.FrameLayout get() = findViewById(R.id.viewPlay)
private val BagInfoActivity.viewMove: android.widget.FrameLayout get() = findViewById(R.id.viewMove)

class VideoSizeListener(private val activity: BagInfoActivity) : OnVideoSizeChangedListener {
    override fun onVideoSizeChanged(width: Int, height: Int, pixelWidthHeightRatio: Float) {
      // A 1920 by 1080 video gives 0.5625, so with viewPlay 1080 wide the height becomes 607. That
      // height goes to both viewPlay and viewMove, which the scroll and floating logic measure
      // against.
      val radio = height * 1.0f / width;
      BagPlayerState.playerHeight = (radio * activity.viewPlay.width).toInt()
      activity.viewPlay.apply {
        val p = layoutParams
        p.height = BagPlayerState.playerHeight
        layoutParams = p
      }
      activity.viewMove.apply {
        val p = layoutParams
        p.height = BagPlayerState.playerHeight
        layoutParams = p
      }
      // Passing null unregisters this listener, so later size changes no longer resize either
      // view.
      activity.findViewById<VideoView>(R.id.videoView)
          .setOnVideoSizedChangedListener(null)
    }
}
