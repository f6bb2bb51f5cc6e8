/*
 * Handles the reply that decides whether the home activity dialog appears. On success it switches
 * to the UI thread and reads the "data" flag. When that flag is true, it shows the dialog, makes
 * the image dismiss the dialog and open a web page in CommonHtmlActivity, and loads a bundled GIF
 * into the image. Failures are ignored.
 */
package app.popup

import android.content.Intent
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import app.update.ResultCallback
import app.update.onClick
import com.lorsator.view.XImageView
import android.view.View
import net.solrolia.R
import net.solrolia.ui.activity.CommonHtmlActivity

private val View.imageActive: XImageView get() = findViewById(R.id.imageActive)

/**
 * Shows the activity dialog when the response's "data" flag is true.
 */
class HomeActiveCallback(val dialog: ActiveDialog) : ResultCallback {

    override fun onSuccess(json: JSONObject) {
        dialog.activity.runOnUiThread {
            val enable = json.getBoolean("data")
            if (enable) {
                dialog.showDialog()
                dialog.rootView.imageActive.onClick {
                    dialog.dialog.dismiss()
                    dialog.activity.startActivity(Intent(dialog.activity, CommonHtmlActivity::class.java).putExtra("extraUrl", "https://shop.example/app/#/activeDetail?type=1"))
                }
                // skipMemoryCache keeps the decoded GIF out of Glide's memory cache, and
                // GifLoopListener limits playback to one loop.
                Glide.with(dialog.activity).asGif().skipMemoryCache(true).load("file:///android_asset/pay_coupon.gif")
                        .listener(GifLoopListener())
                        .into(dialog.rootView.imageActive)
            }
        }
    }

    override fun onFailure(code: Int) {
    }
}
