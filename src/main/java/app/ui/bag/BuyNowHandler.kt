package app.ui.bag

import android.content.Intent
import net.solrolia.application.SolroliaApplication
import net.solrolia.bean.BagBean
import net.solrolia.ui.activity.CommonHtmlActivity
import org.json.JSONObject
import v.j.a.a.n0.q.d

class BuyNowHandler(
    private val handler: PayChoiceHandler,
    private val payWay: Int
) : Function1<JSONObject, Unit> {
    /**
     * Buy-now bypasses the cart: the one item is stored under web_storegoods before the order page
     * opens.
     */
    override fun invoke(jsonObject: JSONObject) {
        val cartBean = d.D(BagBean::class.java) as BagBean
        d.b2(jsonObject, cartBean)
        SolroliaApplication.putStringPref(
            "web_storegoods", d.f2(
                d.u1(cartBean)
            )
        )
        // payWay goes into the page URL as a query value, for example payway=1.
        handler.activity.startActivity(
            Intent(handler.activity, CommonHtmlActivity::class.java)
                .putExtra(
                    "extraUrl",
                    "https://shop.example/app/#/store/sureOrder?payway=" + payWay
                )
        )
    }
}
