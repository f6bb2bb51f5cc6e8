/*
 * Ties the video area to scrolling on the bag detail screen. While viewMove is in view the player
 * follows the scroll. Past it, the player either keeps moving off with the page or, in play states
 * 10 and 11, shrinks into the floating window.
 */
package app.ui.bag

import com.lorsator.view.PositionScrollView
import net.solrolia.R
import net.solrolia.ui.activity.bag.BagInfoActivity

private val BagInfoActivity.viewPlay: android.widget.FrameLayout get() = findViewById(R.id.viewPlay)
private val BagInfoActivity.viewMove: android.widget.FrameLayout get() = findViewById(R.id.viewMove)

class ScrollPositionListener(private val activity: BagInfoActivity) : PositionScrollView.PositionChangedListener {
  override fun onPositionChanged(positionY: Int) {
    // With viewMove at top 0 and 600 tall, positionY 700 takes this branch, while 300 sets the top
    // margin to -300 and restores any floating window.
    if (positionY > activity.viewMove.top + activity.viewMove.height) {
      if (!BagPlayerState.expanded) {
        val playState = BagPlayerState.playState
        if (10 > playState || 11 < playState) {
          BagPlayerState.setTopMargin(activity.viewPlay, activity.viewMove.top - positionY)
        } else {
          BagPlayerState.setExpanded(activity, true)
        }
      }
    } else {
      BagPlayerState.setTopMargin(activity.viewPlay, activity.viewMove.top - positionY)
      if (BagPlayerState.expanded) {
        BagPlayerState.setExpanded(activity, false)
      }
    }
  }
}
