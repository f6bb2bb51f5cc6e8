/*
 * Dialog where the user enters a card number and key; OK checks both, posts them with device and
 * source fields to the binding endpoint and hands the result to GiftCardBindCallback, while cancel
 * and back only dismiss.
 */
package ui.giftcard

import android.app.Activity
import android.view.ViewGroup
import android.widget.Toast
import app.api.ApiService
import app.popup.BaseAlertDialog
import app.update.ApiClient
import app.update.AppUtils
import app.update.AppUtils.setOnSafeClickListener
import com.lorsator.view.AlphaTextView
import com.lorsator.view.ClearEditText
import common.util.StringUtils
import net.solrolia.R

class GiftCardBindDialog(activity: Activity) :
    BaseAlertDialog(activity, R.layout.dialog_giftcard_bind) {

    override fun onView(view: ViewGroup) {
        //确定
        val buttonOk = view.findViewById<AlphaTextView>(R.id.buttonOk)
        buttonOk.setOnSafeClickListener {
            val no = AppUtils.getViewText(view.findViewById<ClearEditText>(R.id.editNo))
            // An empty number shows a short toast and stops before the key is read or any request
            // is made.
            if (no.isEmpty()) {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show()
                return@setOnSafeClickListener
            }
            val pass = AppUtils.getViewText(view.findViewById<ClearEditText>(R.id.editPass))
            if (pass.isEmpty()) {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show()
                return@setOnSafeClickListener
            }
            //确定
            val service = ApiService.getInstance()
            // The dialog stays open here; what follows is left to GiftCardBindCallback, which
            // closes the whole activity on success.
            ApiClient.postForm(
                activity, "https://shop.example/api/app/entityCardOrder/binding",
                StringUtils.putParams(
                    StringUtils.jsonOf("entityCardNo", no, "entityCardKey", pass).apply {
                        put("sourceFirst", "android")
                        put("sourceSecond", "")
                    }, "deviceNumber", service.application.deviceNumber, "appVersion"
                ), false, GiftCardBindCallback(this)
            )
        }
        //取消
        val buttonCancel = view.findViewById<AlphaTextView>(R.id.buttonCancel)
        buttonCancel.setOnSafeClickListener {
            dialog.dismiss()
        }
        dialog.setOnCancelListener {
            dialog.dismiss()
        }
    }
}
