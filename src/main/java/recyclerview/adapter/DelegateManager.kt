package recyclerview.adapter

import android.util.SparseArray

class DelegateManager<T> {

    var delegates = SparseArray<ItemViewDelegate<T>>()

    /**
     * The key is the current size, so delegates get indexes 0, 1, 2 in the order they are added.
     */
    fun addDelegate(delegate: ItemViewDelegate<T>) {
        delegates.put(delegates.size(), delegate)
    }

}
