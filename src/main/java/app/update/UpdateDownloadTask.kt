/*
 * Runs the update dialog's download step: a cached package for the stored -version younger than
 * seven days is reused; otherwise the cache is cleared and the package is downloaded with progress
 * shown. When cached, the update button gives way to the install button and
 * AppUtils.installApkIfAllowed gets the dialog's activity. When downloading, the progress view
 * replaces the update button and DownloadProgressListener fills it through container.
 */
package app.update

import android.os.Handler
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import unnamed.ApkDownloadCallback
import lib.update.download.DownloadTask
import lib.update.download.Downloader
import lib.update.download.UpdateFiles
import net.solrolia.R
import net.solrolia.application.SolroliaApplication
import java.io.File

internal class UpdateDownloadTask(
    @JvmField val host: UpdateDialog,
    @JvmField val container: ViewGroup
) : () -> Unit {
    override fun invoke() {
        val savePath = "${UpdateFiles.cacheDir}update${SolroliaApplication.getSpString("-version")}.apk"
        val checkFile = File(savePath)
        // Remaining lifetime in seconds, e.g. a file modified six days ago gives 86400.0 and is
        // reused; exists() is checked too, since lastModified is 0 for a missing file.
        val expiredTime =
            (checkFile.lastModified() + 604800000L /*7天过期*/ - System.currentTimeMillis()) / 1000.0

        if (checkFile.exists() && expiredTime > 0) {
            SolroliaApplication.putStringPref("-apkPath", savePath)
            container.findViewById<Button>(R.id.buttonUpdate).visible = false
            container.findViewById<Button>(R.id.buttonInstall).visible = true
            AppUtils.installApkIfAllowed(host.activity)
            AppUtils.registerEventBus()
        } else {
            UpdateFiles.clearDir(File(UpdateFiles.cacheDir))

            container.findViewById<LinearLayout>(R.id.viewProgress).visible = true
            container.findViewById<Button>(R.id.buttonUpdate).visible = false

            Downloader(SolroliaApplication.getSpString("-apkUrl")).apply {
                setSavePath(savePath)
                setOverwrite(true)
                setProgressListener(DownloadProgressListener(this@UpdateDownloadTask))
                setOnFailure(ApkDownloadCallback(0, this@UpdateDownloadTask))
                setOnSuccess(ApkDownloadCallback(1, this@UpdateDownloadTask))
            }.let {
                Handler().postDelayed(DownloadTask(it), 10)
            }
        }
    }


}
