/*
 * Ignores the clicked view and asks the activity's adapter to refresh, passing true.
 */
package app.ui.callback

import android.view.View
import net.solrolia.ui.activity.PrivateSaleList2Activity

class PrivateSaleRefreshHandler(
    private val activity: PrivateSaleList2Activity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.adapter.refresh(true)
    }
}
