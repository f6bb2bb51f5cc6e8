/*
 * Keeps the bag's items and start time in one shared object. It reports the seconds left in a
 * one-hour window, saves both values to preferences and sums the prices of selected items.
 */
package app.ui.bag

import app.json.JsonUtils
import net.solrolia.application.SolroliaApplication
import net.solrolia.bean.BagBean

/*
  购物袋（购物车）存取单例
*/
object CartStore {
  @JvmField var cart = ArrayList<BagBean>()
  @JvmField var startMillis: Long = 0

  //剩余秒数
  @JvmStatic fun getRemainingTime(): Long {
    if (cart.isEmpty()) {
      startMillis = 0
    }
    // For example, 10 minutes after startMillis this gives 3,000,000 ms, returned as 3000. An
    // empty cart resets startMillis to 0, so the result falls far below zero.
    var r = startMillis + 60 * 60 * 1000 - System.currentTimeMillis()
    // Once the hour has passed the cart is emptied, but the negative seconds are still returned.
    if (r < 0) {
      cart.clear()
    }
    return r / 1000
  }

  @JvmStatic fun saveCart() {
    SolroliaApplication.putStringPref("-spList", JsonUtils.toJson(cart))
    val prefs = SolroliaApplication.storage
    prefs.editor.putString("-spStartMillis", "" + startMillis)
    prefs.editor.commit()
  }

  fun getSelectedTotal(): Double {
    val list = ArrayList<BagBean>()
    for (bagBean in cart) {
      if (bagBean.isSelect) {
        list.add(bagBean)
      }
    }
    var total = 0.0
    for (s in list) {
      // Each selected item adds num times unitPrice, so 2 at 3.5 gives 7.0, and with nothing
      // selected the total is 0.0.
      total += s.num * s.unitPrice
    }
    return total
  }
}
