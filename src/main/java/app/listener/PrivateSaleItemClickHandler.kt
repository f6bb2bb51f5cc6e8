/*
 * Opens PrivateSaleDetailActivity for the clicked row. position indexes the fragment adapter's
 * data, and the item's id and productId go in as the "id" and "productId" extras.
 */
package app.listener

import android.content.Intent
import net.solrolia.ui.activity.PrivateSaleDetailActivity
import com.blankj.utilcode.util.ActivityUtils

class PrivateSaleItemClickHandler(val fragment: PrivateSaleFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val item = fragment.adapter.getItem(position)
        val intent = Intent(fragment.activity, PrivateSaleDetailActivity::class.java)
        intent.putExtra("id", item.id)
        intent.putExtra("productId", item.productId)
        ActivityUtils.startActivity(intent)
    }
}
