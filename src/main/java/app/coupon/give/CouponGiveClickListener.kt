/*
 * Click handler for giving a coupon. It reads the recipient account from the edit field and shows
 * the field's hint as a toast when the account is empty. Otherwise it asks for confirmation in a
 * two-button dialog, with the account shown in green. Only on OK does it post the transfer as a
 * form request, and CouponGiveCallback handles the reply.
 */
package app.coupon.give

import android.view.View
import android.widget.Toast
import app.api.ApiService
import app.popup.DoubleButtonDialog
import app.update.ApiClient
import app.update.AppUtils
import common.util.StringUtils
import com.lorsator.view.ClearEditText
import net.solrolia.R
import net.solrolia.ui.activity.coupon.CouponGiveActivity

class CouponGiveClickListener(private val activity: CouponGiveActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        val account = AppUtils.getViewText(activity.findViewById<ClearEditText>(R.id.editAccount))
        if (account.isEmpty()) {
            Toast.makeText(activity, activity.findViewById<ClearEditText>(R.id.editAccount).hint, Toast.LENGTH_SHORT).show()
            return
        }
        DoubleButtonDialog(activity, "" + "<font color='#07C160'>${account}</font>" + "", "").showWithOkCallback(fOk = {
            val couponId = activity.bean.id
            with(ApiService.getInstance()) {
                // The callback keeps the account so it can pass it on to the result screen.
                val callback = CouponGiveCallback(activity, account)
                // The body sends the typed account as username and the activity's coupon id, plus
                // fixed source fields; device fields are then appended when it is turned into form
                // data.
                val json = StringUtils.toJsonObject("username", account, "couponId", couponId)
                json.put("sourceFirst", "android")
                json.put("sourceSecond", "")
                val body = StringUtils.toFormString(json, "deviceNumber", application.deviceNumber, "appVersion")
                ApiClient.postForm(activity, "https://shop.example/api/app/member/coupon/passOn", body, true, callback)
            }
        })
    }
}
