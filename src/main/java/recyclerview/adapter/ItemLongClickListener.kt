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
        // Returning true consumes the long press, so a normal click does not follow.
        return true
    }
}
