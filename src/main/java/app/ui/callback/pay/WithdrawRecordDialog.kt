/*
 * Alert dialog that shows a given message, such as a failed record's remark, in a label. A
 * throttled OK button dismisses it, and cancelling dismisses it too.
 */
package app.ui.callback.pay

import android.app.Activity
import android.view.ViewGroup
import app.popup.BaseAlertDialog
import app.update.AppUtils
import com.lorsator.view.AlphaTextView
import com.lorsator.view.LabelTextView
import net.solrolia.R

class WithdrawRecordDialog(activity: Activity, private val message: String) : BaseAlertDialog(activity, R.layout.dialog_withdraw_record) {

    override fun onView(view: ViewGroup) {
        val textMsg: LabelTextView = view.findViewById<LabelTextView>(R.id.labelMsg)
        textMsg.setLabel(message)
        val textOk: AlphaTextView = view.findViewById<AlphaTextView>(R.id.buttonOk)
        AppUtils.setThrottledClick(textOk, block = { dialog.dismiss() })
        dialog.setOnCancelListener { dialog.dismiss() }
    }
}
