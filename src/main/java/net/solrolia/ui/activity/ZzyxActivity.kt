/*
 * Product list screen opened from the bottom of the home page. It sets a white status bar and a
 * title from the "title" extra, lets ZzyxListController set up the RecyclerView and swipe refresh,
 * adds a 16dp spacer header, starts the first load with the refresh spinner shown, and wires child
 * clicks and row clicks to callbacks.
 */
package net.solrolia.ui.activity

import android.os.Bundle
import android.widget.Space
import app.base.BaseActivity
import app.update.AppUtils
import app.ui.callback.HomeClaimClickListener
import app.ui.callback.ItemVideoClickListener
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import net.solrolia.R

// 首页最下面商品的
class ZzyxActivity : BaseActivity() {
    private val titleView: com.lorsator.view.TitleView get() = findViewById(R.id.titleView)
    private val recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerView)
    private val refreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById(R.id.refreshLayout)

    /**
     * Lazy, so the intent is first read in onCreate.
     */
    private val title by lazy { intent.getStringExtra("title") ?: "甄选佳礼" }
    /**
     * Shared with ZzyxListController, which resets it to 1 on each refresh.
     */
    var pageNum = 1
    var loader = ZzyxListController(this)

    companion object {
        const val initialPage = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zzyx)

        AppUtils.setStatusBarColor(this, getColor(R.color.white))

        titleView.setTitle(title)

        // The casts below throw unless recyclerView holds a BaseQuickAdapter after this call.
        loader.setup(this, recyclerView, refreshLayout, true)

        (recyclerView.adapter as BaseQuickAdapter<*, *>).addHeaderView(Space(this).apply { minimumHeight = SizeUtils.dp2px(16f) })

        loader.loadData(true)
        // 显示下拉刷新状态
        loader.refreshLayout?.measure(0, 0)
        loader.refreshLayout?.isRefreshing = true

        (recyclerView.adapter as BaseQuickAdapter<*, *>).setOnItemChildClickListener(ItemVideoClickListener(this))
        (recyclerView.adapter as BaseQuickAdapter<*, *>).setOnItemClickListener(HomeClaimClickListener(this))
    }

}
