/*
 * Handles the result of an update request on the UI thread. On success it stores the download URL,
 * version strings, description and a forced flag in preferences. On failure it falls back to the
 * version stored earlier. In both cases, a stored version that AppUtils.isNewVersion accepts sets
 * mapReleased and asks for storage permission, passing ForceUpdateCheck and UpdateCheckTask as the
 * two handlers.
 */
package app.update

import android.app.Activity
import app.ui.PermissionHelper
import com.alibaba.fastjson.JSONObject
import net.solrolia.application.SolroliaApplication
import app.json.JsonUtils

/**
 * 网络更新监听器
 */
class UpdateChecker(
    private val activity: Activity,
    private val forced : Boolean
) : ResultCallback{
    override fun onFailure(code: Int) {
       // mapReleased is reset first and set again only when a newer cached version is found.
       activity.runOnUiThread {
           AppUtils.mapReleased = false

           // 有新版本时先申请存储权限
           val cached =  SolroliaApplication.getSpString("-version")
           if (AppUtils.isNewVersion(cached)){
               AppUtils.mapReleased = true
               PermissionHelper.checkPermission(
                   activity,
                   PermissionHelper.storagePermissions,
                   "存储",
                   ForceUpdateCheck(activity),
                   UpdateCheckTask(forced, activity)
               )
           }
       }
    }

    override fun onSuccess(json: JSONObject) {
        // Parsing runs on the calling thread; only the preference writes and the permission
        // request run on the UI thread.
        val data = JsonUtils.parse(json.getString("data"))
        activity.runOnUiThread {
            AppUtils.mapReleased = false
            InstallPermissionHelper.lastCheckTime = System.currentTimeMillis()
            val downUrl = JsonUtils.optString(data, "downUrl")
            SolroliaApplication.putStringPref("-apkUrl",downUrl)
            val newVersion = JsonUtils.optString(data, "newVersion")
            SolroliaApplication.putStringPref("-version",newVersion)
            val webVersion = JsonUtils.optString(data, "webVersion")
            SolroliaApplication.putStringPref("-webVersion",webVersion)
            val updateVersion:String  = JsonUtils.optString(data, "updateContent")
            SolroliaApplication.putStringPref("-describe",updateVersion)

            val constraintVersion = JsonUtils.optString(data, "constraintVersion")
            // force is whatever isNewVersion says for constraintVersion, and it is stored under
            // -isForce.
            val force = AppUtils.isNewVersion(constraintVersion)
            SolroliaApplication.putBooleanPref("-isForce",force)

            // 有新版本时先申请存储权限
            val cached =  SolroliaApplication.getSpString("-version")
            if (AppUtils.isNewVersion(cached)){
                AppUtils.mapReleased = true
                PermissionHelper.checkPermission(
                    activity,
                    PermissionHelper.storagePermissions,
                    "存储",
                    ForceUpdateCheck(activity),
                    UpdateCheckTask(forced, activity)
                )
            }else{
                // With no newer version, the stored apk path is cleared before the event bus is
                // registered.
                SolroliaApplication.putStringPref("-apkPath","")

                AppUtils.registerEventBus()

            }
        }

    }

}
