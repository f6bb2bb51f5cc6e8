/*
 * Dialog that shows msg as the label of a LabelTextView; the OK button and cancelling both just
 * dismiss it.
 */
package ui.giftcard

import android.app.Activity
import android.view.ViewGroup
import app.popup.BaseAlertDialog
import app.update.AppUtils.setOnSafeClickListener
import com.lorsator.view.AlphaTextView
import com.lorsator.view.LabelTextView
import net.solrolia.R

class GiftCardRefundDialog(activity: Activity, val msg: String) :
    BaseAlertDialog(activity, R.layout.dialog_giftcard_refund) {

    override fun onView(view: ViewGroup) {
        val labelMsg = view.findViewById<LabelTextView>(R.id.labelMsg)
        labelMsg.setLabel(msg)
        //确定
        val buttonOk = view.findViewById<AlphaTextView>(R.id.buttonOk)
        buttonOk.setOnSafeClickListener {
            dialog.dismiss()
        }
        // Back press or an outside tap also dismisses, with no further action.
        dialog.setOnCancelListener {
            dialog.dismiss()
        }
    }

}
