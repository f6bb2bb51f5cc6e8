/*
 * Bottom sheet with two throttled buttons. One opens the withdraw record screen and then dismisses
 * the sheet; the other only dismisses it. Cancelling the dialog also dismisses it, so every way
 * out closes the sheet.
 */
package app.ui.callback.pay

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import app.popup.BottomSheetDialogBase
import app.update.AppUtils
import com.lorsator.view.AlphaTextView
import net.solrolia.R
import net.solrolia.ui.activity.pay.WithdrawRecordActivity

class WithdrawDialog(activity: Activity) : BottomSheetDialogBase(activity, R.layout.dialog_withdraw) {

    override fun onView(view: ViewGroup) {
        val textWithdrawRecord: AlphaTextView = view.findViewById<AlphaTextView>(R.id.buttonWithdrawRecord)
        AppUtils.setThrottledClick(textWithdrawRecord, block = {
            activity.startActivity(Intent(activity, WithdrawRecordActivity::class.java))
            dialog.dismiss()
        })
        val textCancel: AlphaTextView = view.findViewById<AlphaTextView>(R.id.buttonCancel)
        AppUtils.setThrottledClick(textCancel, block = { dialog.dismiss() })
        dialog.setOnCancelListener { dialog.dismiss() }
    }
}
