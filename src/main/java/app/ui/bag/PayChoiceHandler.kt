/*
 * Wraps the chosen payWay in a BuyNowHandler and passes it to BagInfoActivity.addBagRequest.
 */
package app.ui.bag

import net.solrolia.ui.activity.bag.BagInfoActivity

class PayChoiceHandler(
    val activity: BagInfoActivity
) : Function1<Int, Unit> {
    override fun invoke(payWay: Int) {
        BagInfoActivity.addBagRequest(activity, BuyNowHandler(this, payWay))
    }
}
