package app.adapter

import android.view.View
import v.f.a.a.a.c

class BagDeleteListener(val adapter: BagAdapter, val h: c) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = h.layoutPosition
        adapter.t.removeAt(position)
        // The adapter position is the list index plus adapter.h().
        val p = position + adapter.h()
        adapter.notifyItemRemoved(p)
        if ((adapter.t?.size ?: 0) == 0) {
            adapter.notifyDataSetChanged()
        }
        // Rows after the removed one are rebound so their shifted positions refresh.
        adapter.notifyItemRangeChanged(p, adapter.t.size - p)
        adapter.onUpdate()
    }
}
