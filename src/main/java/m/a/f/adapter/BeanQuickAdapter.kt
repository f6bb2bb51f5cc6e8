/*
 * Adapter that hands every row binding to a lambda supplied at construction, so a list can be
 * shown without writing an adapter subclass.
 */
package m.a.f.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 实体类适配器
 *
 * @param [layoutResId] 列表Item布局
 * @param [list] 列表数据源
 * @param [converter] 转换器
 */
class BeanQuickAdapter<T>(
    private val converter: (View, BaseViewHolder, T) -> Unit,
    unusedLayoutResId: Int,
    unusedList: List<T>,
    layoutResId: Int,
    list: MutableList<T>,
) : BaseBeanAdapter<T>(layoutResId, list) {

    override fun View.convert(holder: BaseViewHolder, any: T) {
        // The converter gets the row view (the receiver here), the holder and the item, in that
        // order.
        converter(this, holder, any)
    }
}
