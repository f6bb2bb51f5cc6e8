/*
 * Buy-now path that leaves CartStore untouched. It stores the product alone, as a one-element list
 * in JSON, under the "web_storegoods" preference. It then opens CommonHtmlActivity on the order
 * page URL, with payWay as its payway query parameter.
 */
package app.ui.bag

import android.content.Intent
import net.solrolia.application.SolroliaApplication
import net.solrolia.bean.BagBean
import net.solrolia.ui.activity.CommonHtmlActivity
import org.json.JSONObject
import app.json.JsonUtils

class BuyNowHandler(
    private val handler: PayChoiceHandler,
    private val payWay: Int
) : Function1<JSONObject, Unit> {
    override fun invoke(jsonObject: JSONObject) {
        val cartBean = JsonUtils.newInstance(BagBean::class.java) as BagBean
        JsonUtils.fill(jsonObject, cartBean)
        // Saved before the activity is started, so the value is already stored when the page
        // opens.
        SolroliaApplication.putStringPref(
            "web_storegoods", JsonUtils.toJson(
                JsonUtils.listOf(cartBean)
            )
        )
        handler.activity.startActivity(
            Intent(handler.activity, CommonHtmlActivity::class.java)
                .putExtra(
                    "extraUrl",
                    "https://shop.example/app/#/store/sureOrder?payway=" + payWay
                )
        )
    }
}
