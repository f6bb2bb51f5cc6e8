/*
 * Base list adapter on BaseQuickAdapter with the load-more module mixed in; each bind is sent to
 * an abstract View extension, so subclasses write binding code with the row view as receiver.
 */
package m.a.f.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 通用列表适配器
 */
abstract class BaseBeanAdapter<BEAN>(layoutResId: Int, list: MutableList<BEAN> = mutableListOf()) : BaseQuickAdapter<BEAN, BaseViewHolder>(layoutResId, list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BEAN) {
        // itemView becomes the receiver, so subclass code can reach the row's child views without
        // naming the holder.
        holder.itemView.convert(holder, item)
    }

    abstract fun View.convert(holder: BaseViewHolder, item: BEAN)
}
