/*
 * Applies the select-all toggle to every cart item, redraws the list and shows the new selected
 * total as text from floorTwoDecimals.
 */
package app.ui.bag

import app.update.floorTwoDecimals
import com.lorsator.view.ToggleImageView
import net.solrolia.R
import net.solrolia.ui.activity.bag.BagListActivity

private val BagListActivity.textAllPrice: android.widget.TextView get() = findViewById(R.id.textAllPrice)

class SelectAllListener(private val activity: BagListActivity) : ToggleImageView.ToggleListener {
  override fun onCheckedChanged(checked: Boolean) {
    for (bagBean in CartStore.cart) {
      bagBean.isSelect = checked
    }
    activity.adapter.notifyDataSetChanged()
    // Because every item now shares one flag, this shows the whole cart's total when checked and
    // the total for no items when unchecked.
    activity.textAllPrice.text = floorTwoDecimals(CartStore.getSelectedTotal())
  }
}
