/*
 * Receives one page of the product list for ZzyxActivity and feeds it to the activity's loader on
 * the UI thread. On failure the loader only finishes its refresh. On success, each entry of the
 * "data.list" JSON array becomes a ProductInfo. The list then goes to loader.setData with the same
 * refresh flag, and pageNum advances by one.
 */
package app.ui.callback

import com.alibaba.fastjson.JSONObject
import app.model.ProductInfo
import app.update.ResultCallback
import net.solrolia.ui.activity.ZzyxActivity
import app.json.JsonUtils

class ProductListCallback(
    private val activity: ZzyxActivity,
    private val refresh: Boolean
) : ResultCallback {

    override fun onFailure(code: Int) {
        activity.runOnUiThread({ activity.loader.finishRefresh(refresh) })
    }

    override fun onSuccess(json: JSONObject) {
        activity.runOnUiThread({
            val data = json.getJSONObject("data")
            val list = data.getString("list")
            val array = JsonUtils.parseArray(list)
            val listRet = ArrayList<ProductInfo>()
            val length = array.length()
            for (i in 0 until length) {
                val obj = array.get(i) as org.json.JSONObject
                val info = ProductInfo()
                // remark is the product page URL with pmsProdId as its id parameter;
                // HomeClaimClickListener opens it.
                info.remark = "https://shop.example/app/#/?id=" + JsonUtils.optString(obj, "pmsProdId")
                val tagName = JsonUtils.optString(obj, "tagName")
                // The tag names are comma-separated, so "a,b" becomes ["a", "b"]; an empty tagName
                // leaves tags as it was.
                if (tagName.isNotEmpty()) {
                    info.tags = tagName.split(",")
                }
                info.description = JsonUtils.optString(obj, "name")
                info.productName = JsonUtils.optString(obj, "subTitle")
                info.imageUrl = JsonUtils.optString(obj, "productPic")
                info.videoUrl = JsonUtils.optString(obj, "vedioPic")
                info.price = JsonUtils.optString(obj, "adoptPrice")
                JsonUtils.optString(obj, "unit")
                info.origin = JsonUtils.optString(obj, "location")
                listRet.add(info)
            }
            activity.loader.setData(refresh, listRet)
            activity.pageNum++
        })
    }
}
