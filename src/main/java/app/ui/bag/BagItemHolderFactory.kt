package app.ui.bag

import android.view.View
import net.solrolia.R
import net.solrolia.ui.activity.bag.BagInfoActivity

class BagItemHolderFactory(
    private val activity: BagInfoActivity
) : v.d.a.c.a_2 {
    /**
     * Every banner item uses banner_item, and b wraps its view in the activity's BannerHolder.
     */
    override fun a(): Int {
        return R.layout.banner_item
    }

    override fun b(itemView: View): v.d.a.c.b<*> {
        return activity.BannerHolder(itemView)
    }
}
