/*
 * Supplies the banner's item views: each page inflates banner_item and is wrapped in
 * BannerImageHolder, an inner class of the activity, so it is constructed through the activity
 * instance.
 */
package app.ui.bag

import android.view.View
import net.solrolia.R
import net.solrolia.ui.activity.bag.BagInfoActivity
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder

class BagItemHolderFactory(
    private val activity: BagInfoActivity
) : CBViewHolderCreator {
    override fun getLayoutId(): Int {
        return R.layout.banner_item
    }

    override fun createHolder(itemView: View): Holder<*> {
        return activity.BannerImageHolder(itemView)
    }
}
