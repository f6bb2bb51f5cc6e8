/*
 * Shows one of two update dialogs. Each call first sets AppUtils.mapReleased and then stamps
 * lastCheckTime with the current time; UpdateChecker also writes lastCheckTime.
 */
package app.update

import android.app.Activity
import app.popup.BaseAlertDialog

object InstallPermissionHelper {
    @JvmField var lastCheckTime:Long = 0 // 最后一次的更新检查时间


    /**
     * 显示提示框并记录检查时间
     */
    @JvmStatic
    fun promptUnknownSources(activity: Activity) {
        AppUtils.mapReleased = true
        UpdateDialogInstall(activity).showDialog()

        lastCheckTime = System.currentTimeMillis()
    }

    /**
     * 显示提示框并记录检查时间
     */
    @JvmStatic
    fun promptInstallPackages(activity: Activity) {
        AppUtils.mapReleased = true
        UpdateDialog(activity).showDialog()

        lastCheckTime = System.currentTimeMillis()
    }

}
