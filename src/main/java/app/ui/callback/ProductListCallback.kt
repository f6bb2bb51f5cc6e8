package app.ui.callback

import com.alibaba.fastjson.JSONObject
import app.model.ProductInfo
import app.update.ResultCallback
import net.solrolia.ui.activity.ZzyxActivity
import v.j.a.a.n0.q.d

/**
 * Turns one page of product JSON into ProductInfo rows; refresh is passed to the loader unchanged.
 */
class ProductListCallback(
    private val activity: ZzyxActivity,
    private val refresh: Boolean
) : ResultCallback {

    /**
     * On failure only the loader's refresh state ends; pageNum is not advanced.
     */
    override fun onFailure(code: Int) {
        activity.runOnUiThread({ activity.loader.finishRefresh(refresh) })
    }

    override fun onSuccess(json: JSONObject) {
        // Runs on the UI thread because it changes the loader and pageNum.
        activity.runOnUiThread({
            val data = json.getJSONObject("data")
            val list = data.getString("list")
            val array = d.b(list)
            val listRet = ArrayList<ProductInfo>()
            val length = array.length()
            for (i in 0 until length) {
                val obj = array.get(i) as org.json.JSONObject
                val info = ProductInfo()
                // Example: pmsProdId 42 gives a link ending in "?id=42".
                info.remark = "https://shop.example/app/#/?id=" + d.O0(obj, "pmsProdId")
                val tagName = d.O0(obj, "tagName")
                // An empty tagName leaves tags unset rather than a list of one empty string; "a,b"
                // gives ["a", "b"].
                if (tagName.isNotEmpty()) {
                    info.tags = tagName.split(",")
                }
                info.description = d.O0(obj, "name")
                info.subtitle = d.O0(obj, "subTitle")
                info.imageUrl = d.O0(obj, "productPic")
                info.videoUrl = d.O0(obj, "vedioPic")
                info.price = d.O0(obj, "adoptPrice")
                d.O0(obj, "unit")
                info.origin = d.O0(obj, "location")
                listRet.add(info)
            }
            activity.loader.setData(refresh, listRet)
            // pageNum advances only after the whole page has been parsed and handed to the loader.
            activity.pageNum++
        })
    }
}
