/*
 * Shows a download's progress in the owning UpdateDownloadTask's container: textProgress gets the
 * value with one decimal and progressBar gets ten times it, truncated.
 */
package app.update

import android.widget.ProgressBar
import android.widget.TextView
import lib.update.download.listener.DownloadListener
import net.solrolia.R

internal class DownloadProgressListener(private val owner: UpdateDownloadTask) : DownloadListener {
    override fun onProgress(readBytes: Long, contentLength: Long, progress: Double) {
        owner.container.findViewById<TextView>(R.id.textProgress).text =
            String.format("%.1f", progress)

        owner.container.findViewById<ProgressBar>(R.id.progressBar).progress =
            (progress * 10).toInt()
    }
}
