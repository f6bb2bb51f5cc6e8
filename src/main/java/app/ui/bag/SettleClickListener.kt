/*
 * Starts checkout from the bag list. It stops with a message when the cart is empty or nothing is
 * selected; otherwise it hides the keyboard, redraws the list and shows the payment dialog.
 */
package app.ui.bag

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import app.update.runOnUiThread
import net.solrolia.bean.BagBean
import net.solrolia.ui.activity.bag.BagListActivity

class SettleClickListener(
  private val activity: BagListActivity,
  private val callback: BagPayDialog
) : View.OnClickListener {
  override fun onClick(v: View?) {
    if (CartStore.cart.isEmpty()) {
      "购物袋为空".runOnUiThread()
      return
    }

    // The selected items are gathered only to check that at least one exists.
    val list = ArrayList<BagBean>()
    for (bagBean in CartStore.cart) {
      if (bagBean.isSelect) {
        list.add(bagBean)
      }
    }

    if (list.isEmpty()) {
      "请选择结算商品".runOnUiThread()
      return
    }
    KeyboardUtils.hideSoftInput(activity)
    activity.adapter.notifyDataSetChanged()
    callback.show()
  }
}
