/*
 * Deletes the signed-in account when the typed text matches the required phrase. On a match it
 * posts the user id, platform, app version and device number as JSON to the deletion endpoint, and
 * NewMobileCallback handles the reply. Otherwise it only shows a short toast.
 */
package app.popup

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import app.update.ApiClient
import com.blankj.utilcode.util.AppUtils
import com.alibaba.fastjson.JSONObject
import net.solrolia.R

class AccountDeleteClick(val rootView: ViewGroup, val activity: UnregisterDialogHolder) : ((View) -> Unit) {

    override fun invoke(view: View) {
        // The confirmation phrase has to be typed before the account is deleted
        if (rootView.findViewById<EditText>(R.id.editText).text.toString() != "我已知晓") {
            Toast.makeText(activity.activity, "请输入我已知晓", Toast.LENGTH_SHORT).show()
        } else {
            val json = JSONObject()
            json.put("id", activity.application.userId)
            json.put("sourceFirst", "android")
            json.put("appVersion", AppUtils.getAppVersionName())
            json.put("sourceSecond", "")
            json.put("deviceNumber", activity.activityInterface.application.deviceNumber)
            ApiClient.post(activity.activity, "https://shop.example/api/app/sso/delete", json.toJSONString(), true,
                    NewMobileCallback())
        }
    }
}
