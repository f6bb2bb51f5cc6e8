/*
 * Shows a read-only card for the coupon passed in the launching intent and hands the confirm
 * button to CouponGiveClickListener. onCreate reads the bean once and hides the give button, the
 * given marker and the status icon. It then fills the text fields from the bean and attaches a
 * throttled click listener that receives this activity.
 */
package net.solrolia.ui.activity.coupon

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.model.CouponBean
import app.coupon.give.CouponGiveClickListener
import app.update.AppUtils
import app.update.AppUtils.setThrottledClick
import app.update.AppUtils.setVisibility
import net.solrolia.R

class CouponGiveActivity : AppCompatActivity() {
    /**
     * Each view property is a getter, so every access runs findViewById again; they only return
     * views after setContentView in onCreate.
     */
    private val buttonGive: com.lorsator.view.AlphaTextView get() = findViewById(R.id.buttonGive)
    private val imageIsGive: android.widget.ImageView get() = findViewById(R.id.imageIsGive)
    private val iv_status: android.widget.ImageView get() = findViewById(R.id.iv_status)
    private val viewHead: android.widget.LinearLayout get() = findViewById(R.id.viewHead)
    private val tv_yhqtype: android.widget.TextView get() = findViewById(R.id.tv_yhqtype)
    private val tv_rmb_jine: android.widget.TextView get() = findViewById(R.id.tv_rmb_jine)
    private val tv_manjian: android.widget.TextView get() = findViewById(R.id.tv_manjian)
    private val tv_yhqtitle: android.widget.TextView get() = findViewById(R.id.tv_yhqtitle)
    private val tv_yhqdate: android.widget.TextView get() = findViewById(R.id.tv_yhqdate)
    private val buttonOk: android.widget.Button get() = findViewById(R.id.buttonOk)

    /**
     * Set in onCreate from the "bean" extra; reading it before then throws because it is lateinit.
     */
    lateinit var bean: CouponBean

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_give)
        AppUtils.setStatusBarColor(this, getColor(R.color.white))

        // The launching intent must carry a CouponBean under "bean"; a missing extra makes the
        // cast throw and the screen fails to open.
        bean = intent.getSerializableExtra("bean") as CouponBean

        buttonGive.setVisibility(false)
        imageIsGive.setVisibility(false)
        iv_status.setVisibility(false)

        this.viewHead.setBackgroundResource(R.mipmap.green_bg)
        this.tv_yhqtype.setBackgroundResource(R.mipmap.yellow_bg)

        this.tv_rmb_jine.text = bean.amount
        // minSpend is concatenated as it is, so a value of 100 shows 满100元可用.
        this.tv_manjian.text = "满" + bean.minSpend + "元可用"
        this.tv_yhqtype.text = ""
        this.tv_yhqtitle.text = bean.title
        this.tv_yhqdate.text = bean.startDate + "-" + bean.endDate

        this.buttonOk.setThrottledClick(listener = CouponGiveClickListener(this))
    }
}
