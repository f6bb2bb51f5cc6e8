package m.a.f.adapter

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

class ChildClickListener(val listener: (Int) -> Unit) : RecyclerView.SimpleOnItemTouchListener() {
    private var detector: GestureDetector? = null

    // A tap on a row reports its data position (headers not counted)
    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        val gestures = detector ?: GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
                val adapter = recyclerView.adapter as? BaseQuickAdapter<*, *>
                val position = recyclerView.getChildAdapterPosition(child) - (adapter?.headerLayoutCount ?: 0)
                if (position >= 0) onSimpleItemClick(adapter, child, position)
                return false
            }
        }).also { detector = it }
        gestures.onTouchEvent(event)
        return false
    }

    fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        listener(position)
    }

}
