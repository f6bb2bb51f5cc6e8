/*
 * Shows a payment QR code screen. onCreate reads the isShop extra, which picks the title and
 * whether the viewJump row is shown. It then starts QrCodeGenerateAction on a background thread,
 * attaches delayed-click handlers to two views and calls loadPersonalCode. loadPersonalCode sends
 * a request, and its success callback takes the response's data string and draws it as a QR bitmap
 * in imageQr on the UI thread.
 */
package net.solrolia.ui.activity.qrcodpay

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.api.ApiService
import app.base.BaseActivity
import app.qrcode.pay.QrCodeGenerateAction
import app.update.ApiClient
import app.update.AppUtils
import app.update.ResultCallback
import com.alibaba.fastjson.JSONObject
import com.lorsator.view.TitleView
import net.solrolia.R
import net.solrolia.application.SolroliaApplication
import unnamed.QrcodeNextHandler
import kotlin.concurrent.thread

/**
 * 个人付款码界面
 */
class PersonalQrcodeActivity : BaseActivity() {
    /**
     * Starts as false and is replaced from the intent in onCreate, so it only has meaning once
     * onCreate has run.
     */
    var isShop = false // 是否是商家
    private lateinit var application: SolroliaApplication
    /**
     * Reading this before onCreate assigns application throws, because the lateinit field is still
     * unset.
     */
    val app: SolroliaApplication get() = application
    
    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_qrcode)
        AppUtils.setStatusBarColor(this,getColor(R.color.text_green))
        
        isShop = intent.getBooleanExtra("isShop", false)
        application = SolroliaApplication.getApplication()
        
        // isShop must already be read from the intent, because both the title and the jump row's
        // visibility depend on it.
        findViewById<TitleView>(R.id.titleView).setTitle(if (isShop) "收付款" else "付款码")
        findViewById<RelativeLayout>(R.id.viewJump).visibility =
            if (isShop) View.VISIBLE else View.GONE

        thread(block = QrCodeGenerateAction(this))
        
        AppUtils.setDelayedClick(findViewById<RelativeLayout>(R.id.viewJump), next = QrcodeNextHandler(0,this))
        AppUtils.setDelayedClick(findViewById<FrameLayout>(R.id.viewQr), next = QrcodeNextHandler(1,this))
        
        // 加载个人付款码
        loadPersonalCode()
    }

    fun loadPersonalCode() {
        ApiService.getInstance()
        ApiClient.request(this, "https://shop.example/api/app/sso/offline/shop/personalCode", JSONObject(), true, object : ResultCallback {
            override fun onSuccess(json: JSONObject) {
                val code = json.getString("data")
                // The view is touched only inside runOnUiThread, so the bitmap is set on the main
                // thread whichever thread the callback runs on.
                runOnUiThread {
                    val imageQr = findViewById<ImageView>(R.id.imageQr)
                    // The 176dp size is turned into pixels, and that value is used for the bitmap.
                    val size = AppUtils.dpToPx(this@PersonalQrcodeActivity, 176f)
                    AppUtils.dpToPx(this@PersonalQrcodeActivity, 176f)
                    imageQr.setImageBitmap(AppUtils.createQrBitmap(code, size))
                }
            }

            override fun onFailure(code: Int) {
            }
        })
    }
}
