package m.a.f.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import v.f.a.a.a.e.a_2

/**
 * Item 事件触发
 *
 * 事件点 [itemId]
 */
class ItemClickListener(private val itemId: Int, private val listener: (Int) -> Unit) : a_2() {

    override fun k(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (itemId == 0) {
            listener(position)
        } else {
            if (view?.id == itemId) {
                listener(position)
            }
        }
    }
}
