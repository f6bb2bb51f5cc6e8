/*
 * Holds the video player state for the bag detail screen and switches the player between full size
 * and a small floating window. updateControls records the play state and picks the button to show.
 * ScrollPositionListener reads that state and the expanded flag to decide between setTopMargin and
 * setExpanded. VideoSizeListener fills playerHeight. Each view accessor below calls findViewById
 * again on every use.
 */
package app.ui.bag

import android.view.View
import android.widget.FrameLayout
import app.base.BaseActivityHolder
import app.update.dp
import app.update.setVisible
import com.lorsator.view.AlphaImageView
import net.solrolia.R
import net.solrolia.ui.activity.bag.BagInfoActivity

private val BagInfoActivity.buttonPlay: AlphaImageView get() = findViewById(R.id.buttonPlay)
private val BagInfoActivity.buttonPause: AlphaImageView get() = findViewById(R.id.buttonPause)
private val BagInfoActivity.buttonClose: AlphaImageView get() = findViewById(R.id.buttonClose)
private val BagInfoActivity.viewPlay: FrameLayout get() = findViewById(R.id.viewPlay)
private val BagInfoActivity.viewMove: FrameLayout get() = findViewById(R.id.viewMove)

object BagPlayerState : BaseActivityHolder<BagInfoActivity>() {
  @JvmField val instance = this
  var videoUrl = ""
  var playerHeight = 0
  var pressX = 0f
  var lastUpdateMillis = 0L
  var pressY = 0f
  // Set by updateControls and read by ScrollPositionListener, which floats the player only while
  // this is 10 or 11.
  var playState = 0
  var expanded = false
  fun updateControls(playState: Int) {
    this.playState = playState
    // Both buttons are hidden first, so any state other than 20 or 11 leaves neither visible.
    setVisible(activity.buttonPlay, false)
    setVisible(activity.buttonPause, false)
    when (playState) {
      20 ->
        setVisible(activity.buttonPlay, true)
      11 ->
        setVisible(activity.buttonPause, true)
    }
  }

  /**
   *  设置悬浮窗口的topMargin
   */
  fun setTopMargin(it: View, int: Int) {
    // Moves the view vertically by rewriting its FrameLayout top margin, and the cast throws if
    // the parent is not a FrameLayout.
    it.apply {
      val p = layoutParams as FrameLayout.LayoutParams
      p.topMargin = int
      layoutParams = p
    }
  }
}

/**
 * 切换播放区的悬浮小窗状态：true 时缩小并抬高，false 时恢复原尺寸
 */
fun BagPlayerState.setExpanded(activity: BagInfoActivity, expanded: Boolean) {
  if (expanded) {
    activity.buttonClose.apply {
      setVisible(this, true)
    }
    activity.viewPlay.apply {
      val p = layoutParams as FrameLayout.LayoutParams
      p.topMargin = 0
      layoutParams = p
      val params = layoutParams as FrameLayout.LayoutParams
      params.topMargin = 100.dp
      params.rightMargin = 15.dp
      // The floating size is 40% of viewMove in each direction, so a 1080 by 608 area gives a 432
      // by 243 window, placed 100dp down and 15dp from the right.
      params.width = (activity.viewMove.width * 0.4).toInt()
      params.height = (activity.viewMove.height * 0.4).toInt()
      this.layoutParams = params
      elevation = 10.dp.toFloat()
      activity.buttonPlay.scaleX = 0.7f
      activity.buttonPlay.scaleY = 0.7f
      activity.buttonPause.scaleX = 0.7f
      activity.buttonPause.scaleY = 0.7f
    }
  } else {
    activity.buttonClose.apply {
      setVisible(this, false)
    }
    activity.viewPlay.apply {
      val params = layoutParams as FrameLayout.LayoutParams
      params.topMargin = 0
      params.rightMargin = 0
      // Full size is restored by copying viewMove's current width and height.
      params.width = activity.viewMove.width
      params.height = activity.viewMove.height
      this.layoutParams = params
      elevation = 0f
      activity.buttonPlay.scaleX = 1f
      activity.buttonPlay.scaleY = 1f
      activity.buttonPause.scaleX = 1f
      activity.buttonPause.scaleY = 1f
    }
  }
  // Recorded after the layout change, so the next scroll event reads the new mode.
  BagPlayerState.expanded = expanded
}
