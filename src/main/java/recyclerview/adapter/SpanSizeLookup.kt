/*
 * Adapts a function to GridLayoutManager's span lookup. getSpanSize passes the stored layout
 * manager, the wrapped lookup and the position to lookupFunc.
 */
package recyclerview.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpanSizeLookup(val lookupFunc : (RecyclerView.LayoutManager?, GridLayoutManager.SpanSizeLookup, Int) -> Any, val recycler:RecyclerView.LayoutManager?, val spanSizeLookup:GridLayoutManager.SpanSizeLookup):
    GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // The cast throws if lookupFunc returns anything other than an Int.
            return lookupFunc.invoke(recycler, spanSizeLookup, position) as Int
    }
}
