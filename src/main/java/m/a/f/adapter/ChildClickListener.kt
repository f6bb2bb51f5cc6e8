package m.a.f.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import v.f.a.a.a.e.b

class ChildClickListener(val listener: (Int) -> Unit) : b() {
    override fun k(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        listener(position)
    }

}
