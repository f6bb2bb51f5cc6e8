/*
 * Hides the soft keyboard when a touch starts. Returning false leaves the event to the view's own
 * handling.
 */
package app.listener

import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

class FragmentTouchListener(val fragment: PrivateSaleFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            fragment.activity?.let { KeyboardUtils.hideSoftInput(it) }
        }
        return false
    }
}
