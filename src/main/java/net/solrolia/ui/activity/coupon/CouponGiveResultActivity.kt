/*
 * Shows a confirmation that a coupon was transferred, naming the recipient account from the
 * "account" intent extra.
 */
package net.solrolia.ui.activity.coupon

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.update.AppUtils
import net.solrolia.R

class CouponGiveResultActivity : AppCompatActivity() {
    private val textMsg: android.widget.TextView get() = findViewById(R.id.textMsg)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_give_result)
        AppUtils.setStatusBarColor(this, getColor(R.color.white))

        // A missing extra becomes an empty string, so the message still renders without a name.
        val account:String = intent.getStringExtra("account") ?:""

        textMsg.text = "您已成功将购物券转赠给"+account+"的优选APP用户"
    }

}
