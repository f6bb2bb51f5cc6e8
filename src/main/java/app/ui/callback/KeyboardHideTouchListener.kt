package app.ui.callback

import android.view.MotionEvent
import android.view.View
import net.solrolia.ui.activity.PrivateSaleList2Activity
import com.blankj.utilcode.util.KeyboardUtils

class KeyboardHideTouchListener(
    private val activity: PrivateSaleList2Activity,
) : View.OnTouchListener {
    // Hands the activity to the helper when a touch starts; the touch itself is not consumed
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Only the touch-down that starts a gesture calls the helper, not each move.
        if (event.action == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideSoftInput(activity)
        }
        // Returning false lets the view still handle the same touch, such as scrolling or clicks.
        return false
    }
}
