/*
 * Opens the tapped home item in CommonHtmlActivity. It takes the ProductInfo at the clicked
 * position from the activity's loader and records a "home_claim_click" event through
 * MobclickAgent. It then passes the item's remark as the page URL.
 */
package app.ui.callback

import android.content.Intent
import android.view.View
import com.umeng.analytics.MobclickAgent
import net.solrolia.ui.activity.CommonHtmlActivity
import net.solrolia.ui.activity.ZzyxActivity
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class HomeClaimClickListener(
    private val activity: ZzyxActivity,
) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>, view: View,
        position: Int
    ) {
        val info = activity.loader.getItem(position)
        MobclickAgent.onEvent(activity, "home_claim_click")
        val intent = Intent(activity, CommonHtmlActivity::class.java)
        // remark holds the product page URL that ProductListCallback builds from pmsProdId.
        intent.putExtra("extraUrl", info.remark)
        ActivityUtils.startActivity(intent)
    }
}
