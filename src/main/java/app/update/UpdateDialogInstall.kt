/*
 * Shows the same layout as UpdateDialog as an install-only prompt. The install button is made
 * visible and the update button hidden, so no permission request or download starts here. Texts
 * and exit handling match UpdateDialog. A forced update hides cancel, shows the forced notice and
 * finishes the activity on back press or cancel.
 */
package app.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.popup.BaseAlertDialog
import app.update.AppUtils.setDebouncedClick
import com.lorsator.view.AlphaImageView
import com.lorsator.view.AlphaTextView
import net.solrolia.R
import net.solrolia.application.SolroliaApplication

class UpdateDialogInstall(activity: Activity) : BaseAlertDialog(activity, R.layout.dialog_update) {
    override fun onView(root: ViewGroup) {
        val isForce: Boolean = SolroliaApplication.getBoolean("-isForce")

        dialog.setCanceledOnTouchOutside(false)
        // Swapping these two visibilities is what turns the shared layout into an install-only
        // prompt.
        root.findViewById<Button>(R.id.buttonInstall).let {
            AppUtils.setVisible(it, true)
            root.findViewById<Button>(R.id.buttonUpdate).let { buttonUpdate ->
                AppUtils.setVisible(buttonUpdate, false)
            }
        }
        // Runs on back press, since outside touches are off. Like the cancel button, it clears
        // AppUtils.enabled before dismissing.
        dialog.setOnCancelListener {
            AppUtils.enabled = false
            dialog.dismiss()
            if (isForce) activity.finish()
        }
        root.findViewById<AlphaImageView>(R.id.buttonCancel).setOnClickListener {
            AppUtils.enabled = false
            dialog.dismiss()
            if (isForce) activity.finish()
        }
        root.findViewById<Button>(R.id.buttonInstall).setDebouncedClick {
            // 防重复双击
            // 安装新的APK
            AppUtils.installApkIfAllowed(activity)
        }

        //版本号
        root.findViewById<TextView>(R.id.textTitle).text =
            "  版本更新（V ${SolroliaApplication.getStringPref("-version")}）"
        //描述
        root.findViewById<TextView>(R.id.textDescribe).text =
            SolroliaApplication.getStringPref("-describe").replace(";", "\n")

        // The forced notice and the cancel button take opposite values of isForce, so a forced
        // prompt offers no close button.
        AppUtils.setVisible(root.findViewById<TextView>(R.id.textForce), isForce)

        //非强制更新，显示取消按钮
        AppUtils.setVisible(root.findViewById<AlphaImageView>(R.id.buttonCancel), !isForce)
        // 在浏览器中打开下载页面
        root.findViewById<AlphaTextView>(R.id.buttonJumpBrowser).setDebouncedClick(0L) {
            // Opens the same download page as UpdateDialog, started from the root view's context.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.pgyer.com/g6A6"))
            root.context.startActivity(intent)
        }
    }
}
