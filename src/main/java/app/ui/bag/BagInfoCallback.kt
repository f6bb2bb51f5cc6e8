/*
 * On a successful response, parses the string under "data" and passes it with the activity to
 * BagInfoActivity.bindProductDetail on the UI thread; any exception there is logged rather than
 * thrown.
 */
package app.ui.bag

import android.util.Log
import com.alibaba.fastjson.JSONObject
import app.update.ResultCallback
import net.solrolia.ui.activity.bag.BagInfoActivity
import app.json.JsonUtils

class BagInfoCallback(
    private val activity: BagInfoActivity
) : ResultCallback {
    override fun onFailure(code: Int) {}

    override fun onSuccess(json: JSONObject) {
        activity.runOnUiThread({
            try {
                BagInfoActivity.bindProductDetail(activity, JsonUtils.parse(json.getString("data")))
            } catch (e: Exception) {
                Log.e("AndroidRuntime", "" + e)
            }
        })
    }
}
