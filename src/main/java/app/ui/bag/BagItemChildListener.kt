/*
 * Handles taps on the add and subtract icons in a bag list row: it changes that row's quantity
 * through add or sub, redraws the whole list and asks the activity to recompute its totals.
 */
package app.ui.bag

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import net.solrolia.R
import net.solrolia.bean.BagBean
import net.solrolia.ui.activity.bag.BagListActivity

class BagItemChildListener(private val activity: BagListActivity) : OnItemChildClickListener {
  override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    // The item comes from the activity's adapter, not the one passed in, and the !! throws if no
    // item sits at position.
    val item: BagBean = activity.adapter.getItem(position)!!
    when (view.id) {
      R.id.imageAdd -> {
        item.add()
        activity.adapter.notifyDataSetChanged()
        activity.updateTotals()
      }
      R.id.imageSub -> {
        item.sub()
        activity.adapter.notifyDataSetChanged()
        activity.updateTotals()
      }
    }
  }
}
