/*
 * Turns single taps on RecyclerView rows into a callback with the row's data position, and leaves
 * taps that land on clickable child views to those views. A GestureDetector is built on the first
 * intercepted event and cached in detector. Every later event is fed to it, and the listener never
 * intercepts, so scrolling and child clicks keep working.
 */
package m.a.f.adapter

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

class ChildClickListener(val listener: (Int) -> Unit) : RecyclerView.SimpleOnItemTouchListener() {
    private var detector: GestureDetector? = null

    // A tap on a row reports its data position (headers not counted)
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        val gestures = detector ?: GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A tap on empty space, such as padding or the area below the last row, reports
                // nothing.
                val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
                // A tap on a clickable view inside the row is that view's click, not the row's
                if (hasClickableAt(child, e.x - child.left, e.y - child.top)) return false
                val adapter = recyclerView.adapter as? BaseQuickAdapter<*, *>
                // getChildAdapterPosition counts header rows, so they are subtracted; adapter
                // position 3 with one header gives data position 2, and a tap on the header gives
                // -1, which the next line drops.
                val position = recyclerView.getChildAdapterPosition(child) - (adapter?.headerLayoutCount ?: 0)
                if (position >= 0) onSimpleItemClick(adapter, child, position)
                return false
            }
        }).also { detector = it }
        gestures.onTouchEvent(event)
        // Returning false means the RecyclerView still handles every event itself; the detector
        // only watches the stream.
        return false
    }

    /**
     * x and y are relative to view; each recursive call shifts them into the child's space, so a
     * clickable view nested inside a non-clickable container still counts.
     */
    private fun hasClickableAt(view: View, x: Float, y: Float): Boolean {
        if (view !is ViewGroup) return false
        for (i in 0 until view.childCount) {
            val c = view.getChildAt(i)
            // Only visible children whose bounds hold the point are checked; left and top edges
            // are inclusive, right and bottom exclusive.
            if (c.visibility == View.VISIBLE && x >= c.left && x < c.right && y >= c.top && y < c.bottom
                && (c.isClickable || hasClickableAt(c, x - c.left, y - c.top))) return true
        }
        return false
    }

    fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        listener(position)
    }

}
