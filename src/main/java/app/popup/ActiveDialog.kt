package app.popup

import android.app.Activity
import android.view.ViewGroup
import kotlinx.android.synthetic.main.dialog_home_active.view.*
import net.solrolia.R

class ActiveDialog(activity: Activity) : BaseAlertDialog(activity, R.layout.dialog_home_active) {

    companion object {
        /**
         * Shared by all instances; every dialog view setup resets it to false.
         */
        var isReminded = false
    }

    override fun ViewGroup.onView() {
        // Touching outside does not close it; only the close button or cancel does.
        dialog.setCanceledOnTouchOutside(false)
        buttonClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setOnCancelListener {
            dialog.dismiss()
        }
        isReminded = false
    }
}
