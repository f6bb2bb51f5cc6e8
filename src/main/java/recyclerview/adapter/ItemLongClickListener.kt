package recyclerview.adapter

import android.view.View

/**
 * 子条目长按事件
 */
class ItemLongClickListener(val adapter: BaseRecyclerAdapter<*>?, val holder: ViewHolder?): View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        adapter?.onItemClickListener?.onItemLongClick(
            v,
            holder,
            holder!!.adapterPosition - adapter!!.getHeaderCount()
        )
        // Returning false leaves the long press unconsumed, so a normal click may still follow.
        return false
    }
}
