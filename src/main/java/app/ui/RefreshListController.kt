/*
 * Drives a paged RecyclerView list with pull-to-refresh and optional load-more, while subclasses
 * do the fetching. Call setup first: it creates the adapter through createAdapter and registers
 * this object as the refresh and load-more listener. Either gesture calls loadData after a short
 * delay. The result must come back through setData or finishRefresh, which stop the spinner and
 * re-enable whichever gesture was turned off. Refresh and load-more are kept apart by disabling
 * one while the other runs.
 */
package app.ui

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import m.a.f.adapter.BaseBeanAdapter
import net.solrolia.R

abstract class RefreshListController<BEAN>
    : SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    var recyclerView: RecyclerView? = null
    var refreshLayout: SwipeRefreshLayout? = null
    var pageSize:Int = 10              // 分页大小
    var loadMoreEnabled:Boolean = true // 是否支持加载更多
    lateinit var adapter : BaseBeanAdapter<BEAN>
    override fun onRefresh() {
        // 刷新时先关闭加载更多
        if (loadMoreEnabled)
            adapter.loadMoreModule.isEnableLoadMore = false
        recyclerView?.postDelayed({
            this.loadData(true)
        }, 500)
    }

    override fun onLoadMore() {
        // Disables pull-to-refresh so a refresh cannot clear the list while this page loads;
        // setData or finishRefresh with refresh false turns it back on.
        refreshLayout?.isEnabled = false
        recyclerView?.postDelayed({
            this.loadData(false)
        }, 400)
    }

    // 创建Adapter
    abstract fun createAdapter(): BaseBeanAdapter<BEAN>

    /**
     *  加载数据
     *  @param refresh 是否刷新 | 加载更多
     */
    abstract fun loadData(refresh: Boolean)

    public fun getItem(position: Int) : BEAN {
        // Throws if position has no item, because the null from getItemOrNull is forced with !!.
        return adapter.getItemOrNull(position)!! as BEAN
    }

    /**
     * 设置初始化 RecyclerView 相关
     */
    fun setup(
        activity: Activity,
        recyclerView: RecyclerView?,
        refreshLayout: SwipeRefreshLayout?,
        loadMoreEnable:Boolean
    ) {
        this.recyclerView = recyclerView
        this.refreshLayout = refreshLayout
        loadMoreEnabled = loadMoreEnable
        // setup resets pageSize to 10, so a custom page size must be set after this call.
        pageSize = 10
        //初始化recycleView
        recyclerView?.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView?.itemAnimator = DefaultItemAnimator()

        // 设置刷新圈的颜色
        refreshLayout?.setColorSchemeColors(
            activity.getColor(R.color.main_green)
        )
        refreshLayout?.setOnRefreshListener(this)

        // adapter is lateinit, so methods that touch it fail until this assignment has run.
        adapter = createAdapter()
        recyclerView?.adapter = adapter
        // 开启加载更多并设置监听
        if (loadMoreEnabled) {
            adapter.loadMoreModule.isEnableLoadMore = true
            adapter.loadMoreModule.setOnLoadMoreListener(this)
        }
        // 空布局
        adapter.headerWithEmptyEnable = true
        adapter.footerWithEmptyEnable = true
        adapter.setEmptyView(View.inflate(activity, R.layout.layout_list_empty, null))
    }

    /**
     * 结束刷新动画
     * @param refresh 是否刷新 | 加载更多
     */
    fun finishRefresh(refresh: Boolean) {
        if (loadMoreEnabled) {
            if (refresh)
                refreshLayout?.setRefreshing(false)
            else {
                adapter.loadMoreModule.loadMoreComplete()
                // Re-enables the pull-to-refresh that onLoadMore disabled, for a load that ends
                // without calling setData.
                refreshLayout?.isEnabled = true
            }
        } else {
            refreshLayout?.setRefreshing(false)
        }
    }

    // 设置列表数据
    fun setData(refresh: Boolean, aList: List<BEAN>) {
        // 支持刷新与加载更多
        if (loadMoreEnabled) {
            refreshLayout?.setRefreshing(false)
            // Refresh clears data first so the page replaces the list; load more appends instead.
            if (refresh) {
                adapter.data.clear()
                adapter.addData(aList)
                refreshLayout?.setRefreshing(false)
                adapter.loadMoreModule.isEnableLoadMore = true
            } else {
                adapter.addData(aList)
                adapter.loadMoreModule.loadMoreComplete()

                refreshLayout?.isEnabled = true
            }

            // 关闭加载更多
            if (aList.isEmpty() || aList.size < pageSize) {
                adapter.loadMoreModule.isEnableLoadMore = false
            }
        }

        // 只需要刷新，关闭加载更多
        else {
            // Without load-more, every call replaces the list, whatever refresh says.
            refreshLayout?.setRefreshing(false)
            adapter.data.clear()
            adapter.addData(aList)
        }
    }
}
