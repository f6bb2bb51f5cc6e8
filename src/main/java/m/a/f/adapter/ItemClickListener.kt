/*
 * Passes item-child clicks from a BaseQuickAdapter to a position callback, for any child view when
 * itemId is 0 or only for the child whose id equals itemId.
 */
package m.a.f.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

/**
 * Item 事件触发
 *
 * 事件点 [itemId]
 */
class ItemClickListener(private val itemId: Int, private val listener: (Int) -> Unit) : OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (itemId == 0) {
            listener(position)
        } else {
            if (view?.id == itemId) {
                listener(position)
            }
        }
    }
}
