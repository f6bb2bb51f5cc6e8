/*
 * Notice dialog whose OK dismisses it and, when actionType is 1, asks for confirmation and then
 * submits a gift card withdrawal for content, reporting the result through GiftCardQueryCallback.
 */
package ui.giftcard

import android.app.Activity
import android.view.ViewGroup
import android.widget.Button
import app.api.ApiService
import app.popup.BaseAlertDialog
import app.popup.DoubleButtonDialog
import app.update.AppUtils.setOnSafeClickListener
import net.solrolia.R

class GiftCardNoticeDialog(activity: Activity) :
    BaseAlertDialog(activity, R.layout.dialog_giftcard_notice) {
    var content = "";
    /**
     * Set from withdrawStatus by GiftCardDetailCallback; 1 enables the withdrawal step, and any
     * other value only closes the dialog.
     */
    var actionType = 0;

    override fun onView(view: ViewGroup) {
        //确定
        val buttonOk = view.findViewById<Button>(R.id.buttonOk)
        buttonOk.setOnSafeClickListener {
            dialog.dismiss()
            if (actionType == 1) {
                DoubleButtonDialog(activity, "", "").showWithOkCallback {
                    ApiService.getInstance()
                        .addGiftCardWithdraw(
                            activity,
                            content,
                            GiftCardQueryCallback(this)
                        )
                }
            }
        }
        dialog.setOnCancelListener {
            dialog.dismiss()
        }
    }
}
