/*
 * Long-click listener that returns true, so the long press counts as handled and goes no further;
 * one shared instance can serve many views.
 */
package net.solrolia.ui.activity

import android.view.View

/**
 * 消费长按事件的监听器
 */
class ConsumeLongClickListener : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        return true
    }

    companion object {
        val instance = ConsumeLongClickListener()
    }
}
