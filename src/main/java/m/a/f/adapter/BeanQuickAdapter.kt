package m.a.f.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 实体类适配器
 *
 * @param [layoutResId] 列表Item布局
 * @param [list] 列表数据源
 * @param [converter] 转换器
 */
class BeanQuickAdapter(
    private val converter: (View, BaseViewHolder, Any?) -> Unit,
    unusedLayoutResId: Int,
    unusedList: List<Any?>,
    layoutResId: Int,
    list: List<Any?>,
) : BaseBeanAdapter<Any?>(layoutResId, list) {

    override fun convert(view: View, holder: BaseViewHolder, any: Any?) {
        converter(view, holder, any)
    }
}
