/*
 * Wires a RefreshListController over PrivateSaleAdapter into this fragment's RecyclerView and
 * SwipeRefreshLayout. onViewCreated sets the controller up and connects row clicks, the search
 * button and list touches. It then starts the first refresh. Each load reads the current search
 * text and calls loadAgentSales. The SaleListCallback turns the reply into SaleItem rows and hands
 * them back to the controller on the UI thread.
 */
package app.listener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.PrivateSaleAdapter
import app.api.ApiService
import app.model.SaleItem
import app.ui.RefreshListController
import app.update.ResultCallback
import com.alibaba.fastjson.JSONObject
import m.a.f.adapter.BaseBeanAdapter
import net.solrolia.R

/**
 * MainActivity's private-sale tab: the agents' sales on offer, filtered by the seller's nickname
 * or mobile typed above the list. A row opens PrivateSaleDetailActivity.
 */
class PrivateSaleFragment : Fragment() {

    /**
     * Despite its name, this is the list controller; the BaseBeanAdapter it creates is reached as
     * adapter.adapter.
     */
    val adapter = object : RefreshListController<SaleItem>() {
        override fun createAdapter(): BaseBeanAdapter<SaleItem> = PrivateSaleAdapter()

        override fun loadData(refresh: Boolean) {
            // The search text is read again on every load, so a refresh uses whatever is typed at
            // that moment. Before the view exists it falls back to "".
            val account = view?.findViewById<EditText>(R.id.et_search)?.text?.toString() ?: ""
            ApiService.getInstance().loadAgentSales(activity, account, SaleListCallback(this, refresh))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_private_sale, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        adapter.setup(requireActivity(), recyclerView, refreshLayout, false)
        val itemClick = PrivateSaleItemClickHandler(this)
        // Only the clicked position is passed on; the handler looks the row up itself.
        adapter.adapter.setOnItemClickListener { _, _, position -> itemClick(position) }
        view.findViewById<View>(R.id.tv_search).setOnClickListener(RefreshClickHandler(this))
        recyclerView.setOnTouchListener(FragmentTouchListener(this))
        // The spinner is shown before the first request, and loadData(true) marks that load as a
        // refresh.
        refreshLayout.isRefreshing = true
        adapter.loadData(true)
    }

    /** One answer of getPmsAgentSaleList (a plain array) as the list's rows, on the UI thread. */
    class SaleListCallback(val loader: RefreshListController<SaleItem>, val refresh: Boolean) : ResultCallback {
        override fun onSuccess(json: JSONObject) {
            val list = ArrayList<SaleItem>()
            // Each element of data is cast to JSONObject, so an element of any other kind throws
            // ClassCastException.
            for (o in json.getJSONArray("data")) {
                val obj = o as JSONObject
                val item = SaleItem()
                item.id = obj.getString("id")
                item.productId = obj.getString("productId")
                item.imageUrl = obj.getString("productPic")
                item.productName = obj.getString("productName")
                // The price is prefixed with a currency sign here, so the adapter can show it as
                // is.
                item.price = "\u00a5" + obj.getString("price")
                // The sale-count label is taken from productAttr, not from a count field.
                item.saleCount = "售卖数量：" + obj.getString("productAttr")
                item.icon = obj.getString("icon")
                item.nickname = obj.getString("nickname")
                list.add(item)
            }
            // Posting to the RecyclerView moves setData onto the UI thread. If the view is already
            // gone, recyclerView is null and the rows are dropped.
            loader.recyclerView?.post { loader.setData(refresh, list) }
        }

        override fun onFailure(code: Int) {
            // On failure no rows change; only the refresh or load-more state is ended.
            loader.recyclerView?.post { loader.finishRefresh(refresh) }
        }
    }
}
