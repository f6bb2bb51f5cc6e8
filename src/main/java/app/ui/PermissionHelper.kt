/*
 * Runs an action once the given runtime permissions are held. checkPermission runs it at once when
 * they are granted and otherwise passes to requestPermission. That call asks the system and, on
 * any denial, shows a non-cancelable dialog whose buttons get a PermissionDialogInfo bundling the
 * activity, the permissions and both callbacks.
 */
package app.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import com.blankj.utilcode.util.PermissionUtils

/**
 * 权限申请: 未授予时申请, 被拒绝时提示去系统设置开启
 */
object PermissionHelper {
    /**
     * The read and write storage pair that callers pass in as one request.
     */
    val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Carries what the dialog's button listeners need; callback holds the caller's onCancel.
     */
    class PermissionDialogInfo(
        val activity: Activity,
        val permissions: Array<String>,
        val onGranted: (() -> Unit)?,
        val callback: (() -> Unit)?
    )

    fun isPermissionGranted(activity: Activity, permissions: Array<String>): Boolean = PermissionUtils.isGranted(*permissions)

    /**
     * 已授权时直接执行 onGranted, 否则申请
     */
    fun checkPermission(activity: Activity, permissions: Array<String>, name: String, onCancel: (() -> Unit)?, onGranted: () -> Unit) {
        // When already granted, onGranted runs right away on the calling thread; otherwise it runs
        // later, from the request's callback.
        if (isPermissionGranted(activity, permissions)) onGranted() else requestPermission(activity, permissions, name, onCancel, onGranted)
    }

    fun requestPermission(activity: Activity, permissions: Array<String>, name: String, onCancel: (() -> Unit)?, onGranted: () -> Unit) {
        PermissionUtils.permission(*permissions).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() = onGranted()

            override fun onDenied() {
                // onCancel is passed as the info's callback, next to onGranted.
                val info = PermissionDialogInfo(activity, permissions, onGranted, onCancel)
                // The positive button's listener is set only after show(), because AlertDialog
                // creates its buttons there. A listener set directly on the button also keeps the
                // dialog from closing on its own when tapped.
                val dialog = AlertDialog.Builder(activity)
                    .setMessage("请在设置中开启" + name + "权限")
                    .setPositiveButton("去设置", null)
                    .setNegativeButton("取消", DismissDialogListener(info))
                    .setCancelable(false)
                    .show()
                // 去设置后返回时重新检查, 授权后才关闭
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(SettingsButtonListener(info, dialog))
            }
        }).request()
    }
}
