/*
 * A bottom sheet with two payment buttons and a cancel button. buttonPaySelf reports 0 and
 * buttonPayBar reports 1 to onOkListener, each before dismissing the sheet. Cancel, or cancelling
 * the dialog, only dismisses it and never calls the listener.
 */
package app.ui.bag

import android.app.Activity
import android.view.ViewGroup
import app.popup.BottomSheetDialogBase
import app.update.AppUtils
import com.lorsator.view.AlphaTextView
import net.solrolia.R

class BagPayDialog(activity: Activity, okListener: (Int) -> Unit) :
    BottomSheetDialogBase(activity, R.layout.dialog_bag_pay) {
    /**
     * Mutable and nullable, so it can be swapped or cleared, and the ?. calls then skip it.
     */
    var onOkListener: ((Int) -> Unit)? = okListener

    override fun onView(viewGroup: ViewGroup) = viewGroup.run {
        val buttonPaySelf = findViewById<AlphaTextView>(R.id.buttonPaySelf)
        AppUtils.setOnClick(buttonPaySelf) {
            onOkListener?.invoke(0)
            dialog.dismiss()
        }
        val buttonPayBar = findViewById<AlphaTextView>(R.id.buttonPayBar)
        AppUtils.setOnClick(buttonPayBar) {
            onOkListener?.invoke(1)
            dialog.dismiss()
        }
        val buttonCancel = findViewById<AlphaTextView>(R.id.buttonCancel)
        AppUtils.setOnClick(buttonCancel) {
            dialog.dismiss()
        }
        dialog.setOnCancelListener {
            dialog.dismiss()
        }
    }

}
