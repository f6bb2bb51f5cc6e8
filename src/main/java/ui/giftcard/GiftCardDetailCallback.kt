/*
 * On success, shows the notice dialog, parses the data field as a JSON string, fills the dialog's
 * date and detail texts, then stores withdrawStatus as actionType, which decides what OK does;
 * failures are ignored.
 */
package ui.giftcard

import android.widget.TextView
import app.update.ResultCallback
import com.alibaba.fastjson.JSONObject
import app.json.JsonUtils
import net.solrolia.R

//提现记录
class GiftCardDetailCallback(val dialog: GiftCardNoticeDialog) : ResultCallback {

    override fun onSuccess(json: JSONObject) {
        dialog.activity.runOnUiThread {
            // Shown before its rootView is read.
            dialog.showDialog()
            val view = dialog.rootView
            val data = json.getString("data")
            val map = JsonUtils.parse(data)
            view.findViewById<TextView>(R.id.tv_date).text =
                JsonUtils.optString(map, "describeDate")
            view.findViewById<TextView>(R.id.tv_detail).text =
                JsonUtils.optString(map, "describe")
            dialog.actionType = JsonUtils.optInt(map, "withdrawStatus")
        }
    }

    override fun onFailure(code: Int) {

    }
}
