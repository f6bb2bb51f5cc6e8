/*
 * Mirrors WebView loading progress on the activity's progressBar. The bar is shown while progress
 * is not 100 and hidden at 100, and its value is set on each call, so 45 leaves it visible at 45.
 */
package app.ui.callback

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import app.update.AppUtils
import net.solrolia.R
import net.solrolia.ui.activity.WebActivity

class WebProgressChromeClient(
    private val activity: WebActivity
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        AppUtils.setVisible(activity.findViewById<ProgressBar>(R.id.progressBar), newProgress != 100)
        val progressBar = activity.findViewById<ProgressBar>(R.id.progressBar)
        progressBar.progress = newProgress
        super.onProgressChanged(view, newProgress)
    }
}
