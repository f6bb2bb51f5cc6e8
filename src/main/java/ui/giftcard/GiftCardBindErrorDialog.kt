/*
 * Dialog shown when binding fails with an unrecognised code; it offers a help button that opens
 * HelpActivity and a close icon that dismisses it.
 */
package ui.giftcard

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import app.popup.BaseAlertDialog
import app.update.AppUtils.setOnSafeClickListener
import com.lorsator.view.AlphaImageView
import com.lorsator.view.RoundLinearLayout
import net.solrolia.R
import net.solrolia.ui.activity.myservice.HelpActivity
import com.blankj.utilcode.util.ActivityUtils

class GiftCardBindErrorDialog(activity: Activity) :
    BaseAlertDialog(activity, R.layout.dialog_giftcard_bind_error) {

    override fun onView(view: ViewGroup) {
        view.findViewById<RoundLinearLayout>(R.id.buttonHelp).setOnSafeClickListener {
            // The dialog is not dismissed here, so it is still open when the user returns from
            // HelpActivity.
            ActivityUtils.startActivity(Intent(activity, HelpActivity::class.java))
        }
        view.findViewById<AlphaImageView>(R.id.buttonCancel).setOnSafeClickListener {
            dialog.dismiss()
        }
        dialog.setOnCancelListener {
            dialog.dismiss()
        }
    }

}
