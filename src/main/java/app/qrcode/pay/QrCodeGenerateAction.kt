/*
 * Loads the current user's head icon as a bitmap through ImageLoader on the calling thread, then
 * posts to the UI thread to set it into the imageHead view.
 */
package app.qrcode.pay

import com.lorsator.view.XImageView
import app.ui.ImageLoader
import net.solrolia.R
import net.solrolia.ui.activity.qrcodpay.PersonalQrcodeActivity

class QrCodeGenerateAction(
    private val activity: PersonalQrcodeActivity
) : () -> Unit {

    override fun invoke() {
        val headIcon = activity.app.headIcon

        val bitmap = ImageLoader.loadBitmap(
            activity,
            headIcon,
            30,
            30
        )

        activity.runOnUiThread {
            activity.findViewById<XImageView>(R.id.imageHead)
                .setImageBitmap(bitmap)
        }
    }
}
