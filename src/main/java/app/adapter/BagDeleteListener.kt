/*
 * Removes the clicked row from the bag adapter's data, tells the list about the removal and the
 * shifted rows, then calls onUpdate.
 */
package app.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BagDeleteListener(val adapter: BagAdapter, val h: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Read at click time, so earlier removals are already counted in it.
        val position = h.layoutPosition
        adapter.data.removeAt(position)
        // The adapter position is the list index plus adapter.headerLayoutCount.
        val p = position + adapter.headerLayoutCount
        adapter.notifyItemRemoved(p)
        if ((adapter.data?.size ?: 0) == 0) {
            // An emptied list also gets a full refresh.
            adapter.notifyDataSetChanged()
        }
        adapter.notifyItemRangeChanged(p, adapter.data.size - p)
        adapter.onUpdate()
    }
}
