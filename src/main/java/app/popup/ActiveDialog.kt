/*
 * Builds the home-screen dialog from its layout. Touching outside it does nothing, so it closes
 * only through its close button or by being cancelled.
 */
package app.popup

import android.app.Activity
import android.view.ViewGroup
import android.view.View
import net.solrolia.R

private val View.buttonClose: android.widget.ImageView get() = findViewById(R.id.buttonClose)

class ActiveDialog(activity: Activity) : BaseAlertDialog(activity, R.layout.dialog_home_active) {

    companion object {
        /**
         * Shared by all instances; each call to onView sets it back to false.
         */
        @JvmField var isReminded = false
    }

    override fun onView(viewGroup: ViewGroup) = with(viewGroup) {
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
