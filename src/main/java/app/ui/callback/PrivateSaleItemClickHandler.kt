/*
 * Opens PrivateSaleDetailActivity for the list item at the given position, passing the item's id
 * and productId as intent extras, and starts it through ActivityUtils.
 */
package app.ui.callback

import android.content.Intent
import net.solrolia.ui.activity.PrivateSaleDetailActivity
import net.solrolia.ui.activity.PrivateSaleList2Activity
import com.blankj.utilcode.util.ActivityUtils

class PrivateSaleItemClickHandler(
    private val activity: PrivateSaleList2Activity
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val item = activity.adapter.getItem(position)
        val intent = Intent(activity, PrivateSaleDetailActivity::class.java)
        intent.putExtra("id", item.id)
        intent.putExtra("productId", item.productId)
        ActivityUtils.startActivity(intent)
    }
}
