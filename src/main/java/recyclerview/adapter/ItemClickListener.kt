/*
 * Forwards a row click to the adapter's onItemClickListener with headers subtracted from the
 * position. For example, adapter position 3 with 1 header gives 2.
 */
package recyclerview.adapter

import android.view.View

/**
 * 子条目点击事件
 */
class ItemClickListener(val adapter: BaseRecyclerAdapter<*>?,val holder: ViewHolder?): View.OnClickListener {

    override fun onClick(v: View?) {
        adapter?.onItemClickListener?.onItemClick(
            v,
            holder,
            holder!!.adapterPosition - adapter!!.getHeaderCount()
        )
    }
}
