/*
 * Handles the response for a promotional banner. It parses the data object and checks whether this
 * user has already seen the activity; if not, it preloads the background image with Glide before
 * showing the host dialog. The seen state is a string preference keyed by "activeId" plus the
 * current user id. That preference is written only once the image is ready, so a failed load
 * leaves the activity eligible next time. Clicking the image closes the dialog and opens
 * CommonHtmlActivity with the jump URL, and request failures are ignored.
 */
package app.popup

import android.content.Intent
import android.graphics.drawable.Drawable
import app.json.JsonUtils
import app.update.AppUtils.onClick
import app.update.ResultCallback
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lorsator.view.XImageView
import net.solrolia.R
import net.solrolia.application.SolroliaApplication
import net.solrolia.ui.activity.CommonHtmlActivity

class ActiveBannerCallback(
    private val host: ActiveDialog
) : ResultCallback {

    override fun onSuccess(json: JSONObject) {
        // All parsing and Glide work runs inside runOnUiThread, so this callback may be invoked
        // from any thread.
        host.activity.runOnUiThread {
            val activeBean = JsonUtils.parse(json.getString("data"))
            val bgUrl = JsonUtils.getString(activeBean, "backgroundUrl")
            val jumpUrl = JsonUtils.getString(activeBean, "jumpUrl")
            val isEnable = JsonUtils.getBoolean(activeBean, "enable")
            val activeId = JsonUtils.getString(activeBean, "id")

            // The key is per user, so another account on the same device is offered the activity
            // again even after one user has seen it.
            val key = "activeId" + SolroliaApplication.getApplication().userId
            val id1 = SolroliaApplication.getStringPref(key)

            // 活动开启且未展示过时，预加载背景图后再弹出
            if (isEnable && activeId != id1) {
                Glide.with(host.activity)
                    .load(bgUrl)
                    .listener(
                        object : RequestListener<Drawable> {
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable?>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The dialog is shown first and the image view is looked up on
                                // host.rootView only afterwards. The activity id is then stored so
                                // this banner is not offered again to the same user.
                                host.showDialog()
                                ActiveDialog.isReminded = true

                                val saveKey = "activeId" + SolroliaApplication.getApplication().userId
                                SolroliaApplication.putStringPref(saveKey, activeId)

                                host.rootView.findViewById<XImageView>(R.id.imageActive)
                                    .setImageDrawable(resource)

                                host.rootView.findViewById<XImageView>(R.id.imageActive).onClick {
                                    host.dialog.dismiss()
                                    host.activity.startActivity(
                                        Intent(host.activity, CommonHtmlActivity::class.java)
                                            .putExtra("extraUrl", jumpUrl)
                                    )
                                }

                                // Returning false lets Glide carry on with its own handling of the
                                // preload target.
                                return false
                            }

                            // On failure nothing is shown and no id is stored, so the same
                            // activity can still appear after a later successful load.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>,
                                isFirstResource: Boolean
                            ): Boolean = false
                        }
                    )
                    .preload()
            }
        }
    }

    override fun onFailure(errorCode: Int) = Unit
}
