package app.update

import android.app.Activity
import app.popup.BaseAlertDialog

object InstallPermissionHelper {
    /**
     * Milliseconds since epoch; 0 until a check or prompt stamps it.
     */
    var lastCheckTime:Long = 0 // 最后一次的更新检查时间


    /**
     * 显示提示框并记录检查时间
     */
    fun promptUnknownSources(activity: Activity) {
        // Both prompts set mapReleased before the dialog and stamp lastCheckTime after it.
        AppUtils.mapReleased = true
        BaseAlertDialog.showDialog(
            UpdateDialogInstall(activity)
        )

        lastCheckTime = System.currentTimeMillis()
    }

    /**
     * 显示提示框并记录检查时间
     */
    fun promptInstallPackages(activity: Activity) {
        AppUtils.mapReleased = true
        BaseAlertDialog.showDialog(
            UpdateDialog(activity)
        )

        lastCheckTime = System.currentTimeMillis()
    }

}
