/*
 * A callable action that opens the system screen for letting this app install packages from
 * unknown sources. When that screen returns, it calls AppUtils.installApkIfAllowed whatever the
 * result code.
 */
package app.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.ui.ResultUtil

/**
 * 打开安装未知来源应用的设置界面
 */
class OpenSettingsAction(private val activity: Activity) : () -> Unit {

    override fun invoke() {
        // 打开系统权限界面
        val packageURI =
            Uri.parse("package:" + activity.packageName)
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
        ResultUtil.startForResult(activity,intent){
            AppUtils.installApkIfAllowed(activity)
        }
    }

}
