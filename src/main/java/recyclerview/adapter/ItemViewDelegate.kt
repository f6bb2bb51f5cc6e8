/*
 * Declares how one kind of row is chosen, laid out and bound.
 */
package recyclerview.adapter

/**
 * recyclerview item view 的数据代理
 */
interface ItemViewDelegate<T> {
    fun getItemViewLayoutId(): Int
    fun convert(viewHolder:ViewHolder ,t:T, position: Int)
    fun isForViewType(t:T,position: Int): Boolean
}
