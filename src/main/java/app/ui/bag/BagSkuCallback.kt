/*
 * On success, parses the "data" string, adds the activity's current skuStatus under "skuStatus"
 * and hands the result to the callback on the UI thread; exceptions are logged, not rethrown.
 */
package app.ui.bag

import android.util.Log
import com.alibaba.fastjson.JSONObject
import app.update.ResultCallback
import net.solrolia.ui.activity.bag.BagInfoActivity
import app.json.JsonUtils

class BagSkuCallback(
    private val activity: BagInfoActivity,
    private val callback: (org.json.JSONObject) -> Unit
) : ResultCallback {
    override fun onFailure(code: Int) {}

    override fun onSuccess(json: JSONObject) {
        activity.runOnUiThread({
            try {
                val ret = JsonUtils.parse(json.getString("data"))
                // org.json's put returns the same object, so data is ret itself with the extra
                // key.
                val data = ret.put("skuStatus", activity.skuStatus);
                callback.invoke(data)
            } catch (e: Exception) {
                Log.e("AndroidRuntime", "" + e)
            }
        })
    }
}
