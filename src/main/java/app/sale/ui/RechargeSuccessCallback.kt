/*
 * On success it shows a short success toast and finishes RechargeActivity, both posted to the UI
 * thread; failures are ignored.
 */
package app.sale.ui

import android.widget.Toast
import app.update.ResultCallback
import com.alibaba.fastjson.JSONObject
import net.solrolia.ui.activity.myservice.RechargeActivity

class RechargeSuccessCallback(
    private val activity: RechargeActivity
) : ResultCallback {

    override fun onSuccess(json: JSONObject) {
        activity.runOnUiThread {
            Toast.makeText(activity.self, "充值成功！", Toast.LENGTH_SHORT).show()

            activity.finish()
        }
    }

    override fun onFailure(errorCode: Int) = Unit
}
