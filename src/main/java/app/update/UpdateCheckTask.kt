/*
 * Decides on invoke whether the update package must be downloaded or can be taken from the cache.
 * The path comes from the cache dir and the stored -version. A missing file, or one at least seven
 * days old, clears the cache and starts a download, unless -mustWifi is set and the network is not
 * Wi-Fi. A fresh file is stored under -apkPath and handled by forceUpdate before
 * AppUtils.registerEventBus runs.
 */
package app.update

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import app.update.InstallPermissionHelper.promptInstallPackages
import app.update.InstallPermissionHelper.promptUnknownSources
import unnamed.ApkInstallCallback
import lib.update.download.DownloadTask
import lib.update.download.Downloader
import lib.update.download.UpdateFiles
import net.solrolia.application.SolroliaApplication
import java.io.File

internal class UpdateCheckTask(@JvmField val forceUpdate: Boolean, @JvmField val activity: Activity) :
    () -> Unit {


    override fun invoke() {
        val savePath = "${UpdateFiles.cacheDir}update${SolroliaApplication.getSpString("-version")}.apk"
        val checkFile = File(savePath)
        // 604800000 ms is seven days; a file modified eight days ago fails the check and is
        // fetched again.
        if (
            !checkFile.exists()
            ||
            System.currentTimeMillis() - checkFile.lastModified() >= 604800000L
        ) { //新包不存在或已过期

            // The whole cache dir is cleared before the Wi-Fi check, so if that check then fails,
            // nothing is downloaded and the cache stays empty.
            UpdateFiles.clearDir(File(UpdateFiles.cacheDir))
            if (SolroliaApplication.getSpBoolean("-mustWifi")) {
                // 0 means unknown, 1 a non-Wi-Fi network, 2 Wi-Fi; any exception, including a null
                // capabilities result hitting !!, leaves 0.
                var connectionState: Int = 0
                try {
                    val connectivityManager =
                        activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)!!
                    connectionState =
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            2
                        } else {
                            1
                        }
                } catch (_: Exception) {

                }

                // Any state below 2 calls promptInstallPackages and ends without downloading.
                if (connectionState < 2) {
                    promptInstallPackages(activity)
                    return
                }
            }


            Downloader(SolroliaApplication.getSpString("-apkUrl")).apply {
                setSavePath(savePath)
                setOverwrite(true)
                // ApkInstallCallback gets 0 on failure and 1 on success, each with this task.
                setOnFailure(ApkInstallCallback(0, this@UpdateCheckTask))
                setOnSuccess(ApkInstallCallback(1, this@UpdateCheckTask))
            }.let {
                // Handler() binds to the current thread's Looper, and the download starts there 10
                // ms later.
                Handler().postDelayed(DownloadTask(it), 10)
            }
        } else { //新包已存在
            SolroliaApplication.putStringPref("-apkPath", savePath)
            if (forceUpdate) {
                promptUnknownSources(activity)
            } else {
                AppUtils.enabled = false
            }
            AppUtils.registerEventBus()
        }
    }


}
