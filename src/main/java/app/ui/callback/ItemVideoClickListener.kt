/*
 * Reacts only to child clicks on buttonVideo: each such click creates a new VideoDialog that plays
 * the videoUrl of the item at that position, and clicks on other child views do nothing.
 */
package app.ui.callback

import android.view.View
import app.popup.VideoDialog
import net.solrolia.R
import net.solrolia.ui.activity.ZzyxActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class ItemVideoClickListener(
    private val activity: ZzyxActivity
) : OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>, view: View,
        position: Int
    ) {
        val item = activity.loader.getItem(position)
        if (view.id == R.id.buttonVideo) {
            val dialog = VideoDialog(activity)
            dialog.playVideo(item.videoUrl)
        }
    }
}
