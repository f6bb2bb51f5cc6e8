/*
 * Handles the server reply to a coupon transfer on the UI thread. It reads the nested "data"
 * object. If its code is not 200, its message is shown in a single-button dialog. Otherwise the
 * result screen opens with the recipient account, and the giving screen finishes.
 */
package app.coupon.give

import android.content.Intent
import app.popup.SingleButtonDialog
import app.update.ResultCallback
import com.alibaba.fastjson.JSONObject
import net.solrolia.ui.activity.coupon.CouponGiveActivity
import net.solrolia.ui.activity.coupon.CouponGiveResultActivity

class CouponGiveCallback(private val activity: CouponGiveActivity, private val account: String) : ResultCallback {

    override fun onSuccess(json: JSONObject) {
        activity.runOnUiThread {
            val data = json.getJSONObject("data")
            if (data.getIntValue("code") != 200) {
                val msg = data.getString("message")
                SingleButtonDialog(activity, msg, "").apply { setOkText("") }.show()
            } else {
                activity.startActivity(Intent(activity, CouponGiveResultActivity::class.java)
                        .putExtra("account", account))
                activity.finish()
            }
        }
    }

    /**
     * A failed request leaves the screen unchanged, and no message is shown.
     */
    override fun onFailure(code: Int) {}
}
