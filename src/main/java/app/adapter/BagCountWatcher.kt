/*
 * Writes edits of a bag row's count field into its BagBean, then calls the adapter's onUpdate.
 */
package app.adapter

import android.view.View
import net.solrolia.bean.BagBean
import net.solrolia.ui.view.ListEditText
import net.solrolia.R

private val View.editCount: ListEditText get() = findViewById(R.id.editCount)

/**
 * 购物车数量变化监听器
 *
 * 数量输入框：为0时恢复为1
 */
class BagCountWatcher(val adapter: BagAdapter, val v: View, val bean: BagBean) : ListEditText.TextAfterListener {
    override fun onTextChanged(s: String) {
        // Empty text leaves num unchanged.
        if (s == "0") {
            v.editCount.setText("1")
            v.editCount.setSelection(1)
        } else if (s.isNotEmpty()) {
            var count = 0
            try {
                // Parsing through Double turns "2.5" into 2. Text that fails to parse leaves count
                // at 0, and that 0 is still stored.
                count = s.toDouble().toInt()
            } catch (e: Exception) {
            }
            bean.num = count
            adapter.onUpdate()
        }
    }
}
