/*
 * Turns a product JSON object into a BagBean and merges it into the shared CartStore cart. An
 * entry with the same productId gets add() instead of a duplicate. Then a message is shown and the
 * cart is saved.
 */
package app.ui.bag

import android.util.Log
import app.update.AppUtils
import net.solrolia.bean.BagBean
import org.json.JSONObject
import app.json.JsonUtils

object AddToBagHandler : Function1<JSONObject, Unit> {
    override fun invoke(jsonObject: JSONObject) {
        Log.d("runtime", jsonObject.toString(4))
        val cartBean = JsonUtils.newInstance(BagBean::class.java) as BagBean
        JsonUtils.fill(jsonObject, cartBean)
        // startMillis is stamped only when an item goes into an empty cart.
        if (CartStore.cart.isEmpty()) {
            CartStore.startMillis = System.currentTimeMillis()
        }
        var find = false
        for (bean in CartStore.cart) {
            if (bean.productId == cartBean.productId) {
                bean.add()
                find = true
                break
            }
        }
        if (!find) {
            CartStore.cart.add(cartBean)
        }
        AppUtils.runOnUiThread("已放入购物袋，请尽快支付！")
        CartStore.saveCart()
    }
}
