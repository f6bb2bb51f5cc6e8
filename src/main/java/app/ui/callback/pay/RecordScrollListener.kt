/*
 * Keeps a floating month header over the withdraw record list in step with scrolling. When the
 * next row is a header sliding under it, the floating header is pushed upward. When the first
 * visible row changes, that row's time is stored in the activity, and the header is reset and
 * relabelled with the row's month and total. Any exception during scrolling is logged instead of
 * crashing.
 */
package app.ui.callback.pay

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.util.StringUtils
import net.solrolia.R
import net.solrolia.bean.WithdrawRecordBean
import net.solrolia.ui.activity.pay.WithdrawRecordActivity

class RecordScrollListener(private val activity: WithdrawRecordActivity, private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    /**
     * Index of the first visible row last seen; while it is 0, the push-up step is skipped.
     */
    private var position = 0
    /**
     * Stays 0 until the first scroll state change, since only onScrollStateChanged reads the
     * header height.
     */
    private var headerHeight = 0f

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        headerHeight = activity.findViewById<FrameLayout>(R.id.viewFloat).height.toFloat()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        try {
            // Push the floating month header up while the next month's header scrolls under it
            if (position > 0 && activity.listController.getItem(position + 1).type == 0) {
                val view = layoutManager.findViewByPosition(position + 1)
                if (view != null) {
                    // With a 120px header, a next header whose top is at 80 moves the float to y
                    // -40; once that top is below 120, the float returns to 0.
                    if (view.top <= headerHeight) {
                        activity.findViewById<FrameLayout>(R.id.viewFloat).y = view.top - headerHeight
                    } else {
                        activity.findViewById<FrameLayout>(R.id.viewFloat).y = 0f
                    }
                }
            }
            if (position != layoutManager.findFirstVisibleItemPosition()) {
                position = layoutManager.findFirstVisibleItemPosition()
                val bean: WithdrawRecordBean = activity.listController.getItem(position)
                activity.selectedTime = bean.time
                activity.findViewById<FrameLayout>(R.id.viewFloat).y = 0f
                activity.findViewById<TextView>(R.id.textFloatMonth).text = bean.time.formatYearMonth()
                activity.findViewById<TextView>(R.id.textFloatAll).text = "总计 ¥${bean.all}"
            }
        } catch (e: Exception) {
            StringUtils.logError("", e, "AndroidRuntime")
        }
    }

}
