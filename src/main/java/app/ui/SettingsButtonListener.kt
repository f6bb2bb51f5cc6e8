/*
 * Opens the app's system details settings when the button is clicked. When that screen returns, it
 * dismisses the dialog and runs onGranted if the requested permissions are now granted. The result
 * code is ignored, and only the permission check decides.
 */
package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/**
 * 权限提示框确定按钮点击事件
 */
class SettingsButtonListener(private val dialogInfo: PermissionHelper.PermissionDialogInfo, private val dialog:AlertDialog?) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = dialogInfo.activity
        with(PermissionHelper){
            // settingPermission is the private extension below; the with block puts
            // PermissionHelper's isPermissionGranted in scope.
            activity.settingPermission { _, _ ->
                // 权限确定, 监听回调
                if (isPermissionGranted(dialogInfo.activity, dialogInfo.permissions)) {
                    // 关闭弹框
                    dialog?.dismiss()
                    dialogInfo.onGranted?.invoke()
                }
            }
        }
    }

    private fun Activity.settingPermission(
        function: ((Boolean, Intent?) -> Unit)?
    ) {
        try {
            //打开应用权限系统界面
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + packageName)

            ResultUtil.startForResult(
                this,
                intent
            ){
                // 权限回调
                function?.invoke(it.resultCode == Activity.RESULT_OK, it.data)
            }

        } catch (e: Exception) {
            // A failure to start the settings screen is only printed, and the dialog stays open.
            e.printStackTrace()
        }
    }

}
