/*
 * Final step before paying: passes the order string from the response's data field to
 * payHelper.pay, together with the activity's paymentHandler and 0. Request failures are ignored.
 */
package app.sale.ui

import app.update.ResultCallback
import com.alibaba.fastjson.JSONObject
import net.solrolia.ui.activity.myservice.RechargeActivity

class PaymentLaunchCallback(
    private val activity: RechargeActivity
) : ResultCallback {

    override fun onSuccess(json: JSONObject) {
        val dataProperty = "data"

        // 直接读取data字段的原始字符串（用 getString）
        val orderString = json.getString(dataProperty)

        // 用订单信息发起支付
        activity.payHelper.pay(orderString, activity.paymentHandler, 0)
    }

    override fun onFailure(errorCode: Int) = Unit
}
