package m.a.f.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 通用列表适配器
 */
abstract class BaseBeanAdapter<BEAN>(layoutResId: Int, list: List<BEAN> = mutableListOf()) : BaseQuickAdapter<BEAN, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: BEAN) {
        convert(holder.itemView, holder, item)
    }

    abstract fun convert(view: View, holder: BaseViewHolder, item: BEAN)
}
