/*
 * Shows the withdrawal result screen. onCreate only inflates activity_withdraw_result and sets a
 * white status bar, with no data or click handling.
 */
package net.solrolia.ui.activity.pay

import android.os.Bundle
import app.update.AppUtils
import net.solrolia.R
import androidx.appcompat.app.AppCompatActivity

/**
 * 提现结果
 */
class WithdrawResultActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_result)
        AppUtils.setStatusBarColor(this, getColor(R.color.white))
    }
}
