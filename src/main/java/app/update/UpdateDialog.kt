/*
 * Fills an update prompt from stored preferences and wires its buttons. The forced flag is read
 * once here. When set, it hides the cancel button, shows the forced notice and makes leaving the
 * dialog finish the host activity. The update button asks for storage permission and gives an
 * UpdateDownloadTask, built with this dialog and its root view, to the permission helper.
 */
package app.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.popup.BaseAlertDialog
import app.ui.PermissionHelper
import app.update.AppUtils.setDebouncedClick
import com.lorsator.view.AlphaImageView
import com.lorsator.view.AlphaTextView
import net.solrolia.R
import net.solrolia.application.SolroliaApplication

class UpdateDialog(activity: Activity) : BaseAlertDialog(activity, R.layout.dialog_update) {
    override fun onView(root: ViewGroup) {
        val isForce: Boolean = SolroliaApplication.getBoolean("-isForce")
        dialog.setCanceledOnTouchOutside(false)
        // Outside touches are off, so this runs on back press. It repeats the cancel button's
        // steps, so both exits clear AppUtils.enabled alike.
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
        root.findViewById<Button>(R.id.buttonUpdate).setDebouncedClick {
            PermissionHelper.requestPermission(activity, PermissionHelper.storagePermissions, "存储",null, UpdateDownloadTask(this, root))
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

        // Above, each semicolon in the stored description becomes a line break, so "a;b" shows as
        // two lines. The forced notice and the cancel button take opposite values of isForce.
        AppUtils.setVisible(root.findViewById<TextView>(R.id.textForce), isForce)

        //非强制更新，显示取消按钮
        AppUtils.setVisible(root.findViewById<AlphaImageView>(R.id.buttonCancel), !isForce)
        // 在浏览器中打开下载页面
        root.findViewById<AlphaTextView>(R.id.buttonJumpBrowser).setDebouncedClick(0L) {
            // Opens the download page through an ACTION_VIEW intent. This click passes 0L to
            // setDebouncedClick, while the other buttons use its default.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.pgyer.com/g6A6"))
            root.context.startActivity(intent)
        }
    }
}
