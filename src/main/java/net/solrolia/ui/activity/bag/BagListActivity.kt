/*
 * Lists the items in CartStore.cart with a running total of the selected items and a select-all
 * toggle. Item clicks, child clicks and the toggle go to their handlers, and the adapter's
 * callback calls updateTotals so the total and toggle follow the selection. Submit opens a pay
 * dialog, the cart is saved on every pause, and a closeBag event finishes the screen.
 */
package net.solrolia.ui.activity.bag

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorsator.view.TitleView
import com.lorsator.view.ToggleImageView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import net.solrolia.R
import app.model.JsonHolder
import app.adapter.BagAdapter
import app.update.AppUtils
import app.ui.bag.*
import unnamed.*

import androidx.appcompat.app.AppCompatActivity
import android.widget.Space
import com.blankj.utilcode.util.SizeUtils

class BagListActivity : AppCompatActivity() {

    /**
     * The adapter calls this lambda whenever it reports a change, keeping the footer total in
     * sync.
     */
    @JvmField val adapter = BagAdapter {
        updateTotals()
    }

    /**
     * Reads CartStore each time rather than caching. The toggle is checked only when the cart has
     * items and all are selected; an empty cart leaves it unchecked even though all() is true on
     * an empty list.
     */
    fun updateTotals() {
        findViewById<TextView>(R.id.textAllPrice)
            .text = AppUtils.floorTwoDecimals(CartStore.getSelectedTotal())
        findViewById<ToggleImageView>(R.id.toggleAll)
            .setSelect(CartStore.cart.isNotEmpty() && CartStore.cart.all { it.isSelect })
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@BagListActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@BagListActivity.adapter
        }
        adapter.apply {
            setEmptyView(View.inflate(this@BagListActivity, R.layout.layout_bag_list_empty, null))
            setNewInstance(CartStore.cart) // 直接传递原始数据
        }
        // footView
        val footer = Space(this).apply { minimumHeight = SizeUtils.dp2px(10f) }
        (findViewById<RecyclerView>(R.id.recyclerView).adapter as BaseQuickAdapter<*, *>).addFooterView(footer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bag_list)
        AppUtils.setStatusBarColor(this, getColor(R.color.white))

        setupRecyclerView()
        updateTotals()
        findViewById<TitleView>(R.id.titleView)
            .setRightListener(EmptyClickListener.instance)
        adapter.setOnItemChildClickListener(BagItemChildListener(this))
        AppUtils.setOnItemClickListener(findViewById<RecyclerView>(R.id.recyclerView),BagSelectHandler(0,this))
        findViewById<ToggleImageView>(R.id.toggleAll).setOnChangeListener(SelectAllListener(this))
        findViewById<Button>(R.id.buttonSubmit).setOnClickListener(SettleClickListener(this,BagPayDialog(this,BagSelectHandler(1,this))))

        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        // Saving on every pause keeps selection changes when the user leaves or the process is
        // killed afterwards.
        CartStore.saveCart()
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: JsonHolder) {
        val closeBag = message.json.getString("closeBag")
        if (closeBag != null) {
            finish()
        }
    }
}
