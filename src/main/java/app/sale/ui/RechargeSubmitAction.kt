/*
 * Starts the recharge flow when the submit view is clicked. The text in editMoney is posted as
 * rechargeAmount to the bill creation endpoint, and BillCreatedCallback continues with the
 * returned bill id.
 */
package app.sale.ui

import android.view.View
import app.update.ApiClient
import app.update.AppUtils
import app.update.ResultCallback
import com.alibaba.fastjson.JSONObject
import com.lorsator.view.ClearEditText
import net.solrolia.R
import net.solrolia.ui.activity.myservice.RechargeActivity

class RechargeSubmitAction(
    private val activity: RechargeActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        val money = AppUtils.getViewText(
            activity.findViewById<ClearEditText>(R.id.editMoney)
        )
        val callback: ResultCallback = BillCreatedCallback(activity)

        val data = JSONObject()
        // The amount is sent as the raw field text; any normalization happens earlier, in
        // MoneyInputWatcher.
        data["rechargeAmount"] = money

        // 创建充值账单
        ApiClient.postForm(
            activity.self,
            "https://app.example/api/app/bill/createRechargeBalanceBill",
            data.toJSONString(),
            false,
            callback
        )
    }
}
