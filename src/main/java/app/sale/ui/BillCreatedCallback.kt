/*
 * Second step of the recharge flow. It takes the bill id from the response's data field and stores
 * it as the activity's orderId. When Alipay is selected (payType 0), it asks accountManager to
 * create the Alipay order and hands the result to PaymentLaunchCallback. Other pay types stop
 * here, and failures are ignored.
 */
package app.sale.ui

import app.update.ResultCallback
import com.alibaba.fastjson.JSONObject
import net.solrolia.ui.activity.myservice.RechargeActivity

class BillCreatedCallback(
    private val activity: RechargeActivity
) : ResultCallback {

    override fun onSuccess(json: JSONObject) {
        val dataProperty = "data"

        val data = json.getString(dataProperty)

        activity.orderId = data

        // 支付宝支付时创建支付订单
        if (activity.payType == 0) {
            activity.accountManager.createAlipay(
                activity.self,
                "13",
                activity.orderId,
                PaymentLaunchCallback(activity)
            )
        }
    }

    override fun onFailure(errorCode: Int) = Unit
}
