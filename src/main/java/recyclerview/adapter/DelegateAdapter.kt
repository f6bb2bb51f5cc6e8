/*
 * Builds a single-layout adapter. The init block registers one delegate whose isForViewType
 * returns true for every item. Each row therefore uses layoutRes and is bound through the abstract
 * convert.
 */
package recyclerview.adapter

/**
 * 单一布局的适配器：注册一个对所有条目都匹配的 ItemViewDelegate
 */
abstract class DelegateAdapter<T>(data: List<T>,var layoutRes:Int):BaseRecyclerAdapter<T>(data){
    
    init {
        delegateManager!!.addDelegate(object: ItemViewDelegate<T> {
            override fun getItemViewLayoutId(): Int {
                return layoutRes
            }

            override fun convert(holder: ViewHolder,o:T, position: Int) {
                this@DelegateAdapter.convert(holder,o,position)
            }

            override fun isForViewType(o:T, position: Int): Boolean {
                return true
            }
        })
    }

    abstract fun convert(holder:ViewHolder?, t:T,position:Int)
}
