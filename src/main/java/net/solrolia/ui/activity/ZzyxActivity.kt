package net.solrolia.ui.activity

import android.os.Bundle
import app.base.BaseActivity
import app.update.AppUtils
import app.ui.callback.HomeClaimClickListener
import app.ui.callback.ItemVideoClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_zzyx.*
import net.solrolia.R

// 首页最下面商品的
class ZzyxActivity : BaseActivity() {

    private val title by lazy { intent.getStringExtra("title") ?: "甄选佳礼" }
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

        loader.setup(this, recyclerView, refreshLayout, true)

        (recyclerView.adapter as BaseQuickAdapter<*, *>).addHeaderView(v.m.d.b(this, 16))

        loader.loadData(true)
        // 显示下拉刷新状态
        loader.refreshLayout?.measure(0, 0)
        loader.refreshLayout?.isRefreshing = true

        recyclerView.addOnItemTouchListener(ItemVideoClickListener(this))
        recyclerView.addOnItemTouchListener(HomeClaimClickListener(this))
    }

}
