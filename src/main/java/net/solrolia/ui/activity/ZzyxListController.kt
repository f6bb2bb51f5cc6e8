/*
 * Refresh-list controller for ZzyxActivity that builds a DirectAdapter and requests products page
 * by page through ApiService, keeping the page number on the activity rather than on itself.
 */
package net.solrolia.ui.activity

import app.api.ApiService
import app.model.ProductInfo
import app.adapter.DirectAdapter
import app.ui.callback.ProductListCallback
import app.ui.RefreshListController
import m.a.f.adapter.BaseBeanAdapter

class ZzyxListController(private val activity: ZzyxActivity) : RefreshListController<ProductInfo>() {

    override fun loadData(refresh: Boolean) {
        // A refresh restarts at page 1; otherwise the current pageNum is requested as it stands,
        // since nothing in this class advances it.
        if (refresh) activity.pageNum = 1
        ApiService.getInstance().apply {
            getPmsHomePicListMore(activity, activity.pageNum, ProductListCallback(activity, refresh))
        }
    }

    override fun createAdapter(): BaseBeanAdapter<ProductInfo> {
        return DirectAdapter()
    }
}
