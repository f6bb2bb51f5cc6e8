/*
 * Shows one product of a shop and lets the user add it to the bag or pay. onCreate reads the shop
 * and product ids from the intent, starts a repeating timer and posts a scan request handled by
 * BagInfoCallback. bindProductDetail fills the video, images, measurement labels and banner from a
 * product JSON object, and addBagRequest posts the same ids to the add-to-bag endpoint. Video
 * state is shared through the BagPlayerState singleton: the touch handler records taps into it,
 * and each timer tick reads it to hide idle controls and to refresh the bag countdown from
 * CartStore. A closeBag event finishes the screen.
 */
package net.solrolia.ui.activity.bag

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bumptech.glide.Glide
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.lorsator.view.AlphaImageView
import com.lorsator.view.AlphaLinearLayout
import com.lorsator.view.LabelTextView
import com.lorsator.view.PositionScrollView
import com.lorsator.view.XImageView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import net.solrolia.BuildConfig
import net.solrolia.R
import app.api.ApiService
import app.base.BaseActivity
import app.model.JsonHolder
import app.update.ApiClient
import app.update.AppUtils
import m.a.f.timer.CountdownTimer
import m.a.f.timer.ListenerCountdownTimer

import com.bigkoo.convenientbanner.holder.Holder
import app.json.JsonUtils
import app.ui.bag.*
import unnamed.*

import kotlin.math.sqrt

class BagInfoActivity : BaseActivity() {
    /**
     * Set from the intent in onCreate and read by addBagRequest, so that request must not run
     * before onCreate.
     */
    var shopId = ""

    companion object {
        @JvmStatic
        fun bindProductDetail(activity: BagInfoActivity, result: JSONObject) {
            Log.d("runtime", result.toString(4))
            run {
                val controller = BagPlayerState.instance
                BagPlayerState.videoUrl = JsonUtils.optString(result, "traceableVideo")
                controller.activity = activity
                activity.findViewById<VideoView>(R.id.videoView).setVideoURI(Uri.parse(BagPlayerState.videoUrl))
                activity.findViewById<VideoView>(R.id.videoView).setRepeatMode(2)
                activity.findViewById<VideoView>(R.id.videoView).setPreviewImage(R.color.line_color)
                // Puts the controls in state 0 before the prepared and size listeners are
                // attached.
                controller.updateControls(0)
                activity.findViewById<VideoView>(R.id.videoView).setOnPreparedListener(BagVideoLayoutAdjuster(activity));
                activity.findViewById<VideoView>(R.id.videoView).setOnVideoSizedChangedListener(VideoSizeListener(activity))

                // All three buttons share one listener type, and the first argument (0, 1 or 2)
                // tells them apart.
                activity.findViewById<AlphaImageView>(R.id.buttonPlay).setOnClickListener(VideoControlListener(0, activity))
                activity.findViewById<AlphaImageView>(R.id.buttonPause).setOnClickListener(VideoControlListener(1, activity))
                activity.findViewById<AlphaImageView>(R.id.buttonClose).setOnClickListener(VideoControlListener(2, activity))
                activity.findViewById<PositionScrollView>(R.id.scrollView).setOnScrollListener(ScrollPositionListener(activity))

                AppUtils.loadUrl(activity.findViewById<XImageView>(R.id.image1), JsonUtils.optString(result, "posterPic"))
                AppUtils.loadUrl(activity.findViewById<XImageView>(R.id.image2), JsonUtils.optString(result, "sellingPointPic"))
                AppUtils.loadUrl(activity.findViewById<XImageView>(R.id.image3), JsonUtils.optString(result, "presentPic"))
                AppUtils.loadUrl(activity.findViewById<XImageView>(R.id.image4), JsonUtils.optString(result, "qualificationCertificatePic"))

                val productPcpn = JsonUtils.optString(result, "productPcpn")
                val productCo = JsonUtils.optString(result, "productCo")
                val productTmp = JsonUtils.optString(result, "productTmp")
                val productVis = JsonUtils.optString(result, "productVis")

                // Each label shows "--" when its field is empty, otherwise the raw value plus its
                // unit: productCo "12" becomes "12PPM".
                activity.findViewById<LabelTextView>(R.id.labelData1).setLabel(if (productPcpn.isEmpty()) "--" else productPcpn + "mm")
                activity.findViewById<LabelTextView>(R.id.labelData2).setLabel(if (productCo.isEmpty()) "--" else productCo + "PPM")
                activity.findViewById<LabelTextView>(R.id.labelData3).setLabel(if (productTmp.isEmpty()) "--" else productTmp + "℃")
                activity.findViewById<LabelTextView>(R.id.labelData4).setLabel(if (productVis.isEmpty()) "--" else productVis + "m")

                // Each comma-separated URL becomes one banner page, so "a.jpg,b.jpg" gives two
                // pages. An empty field still yields a one-element list.
                val split = JsonUtils.optString(result, "edibleMethodsPic").split(",")
                activity.findViewById<ConvenientBanner<String>>(R.id.banner).setPages(BagItemHolderFactory(activity), split)
            }
        }

        @JvmStatic
        fun addBagRequest(activity: BagInfoActivity, success: (JSONObject) -> Unit) {
            val apiService = ApiService.getInstance()
            val params = com.alibaba.fastjson.JSONObject()
            params.put("shopId", activity.shopId)
            params.put("productId", activity.productId)
            params.put("sourceFirst", "android")
            params.put("sourceSecond", "")
            params.put("deviceNumber", apiService.application.deviceNumber)
            params.put("appVersion", BuildConfig.VERSION_NAME)
            ApiClient.postForm(activity, "https://api.shop.example/api/app/offline/order/addBag",
                params, true, BagSkuCallback(activity, success)
            )
        }
    }

    var productId = ""
    var skuStatus = ""
    /**
     * Null until onCreate creates it. onPause, onResume and onDestroy all guard with let.
     */
    var countDownTimer: CountdownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bag_info)
        AppUtils.setStatusBarColor(this, getColor(R.color.white))

        // A missing extra becomes an empty string rather than null.
        shopId = intent.getStringExtra("shopId") ?: ""
        productId = intent.getStringExtra("productId") ?: ""
        skuStatus = intent.getStringExtra("skuStatus") ?: ""

        // Runs on every timer tick. Controls in state 11 switch to 10 once more than 2000 ms have
        // passed since the last tap. With ticks every 200 ms, a tap at time t hides them at the
        // first tick after t+2000.
        val onTimerStep: (Long) -> Unit = { count: Long ->
            // 隐藏控件逻辑
            val controller = BagPlayerState.instance
            if (System.currentTimeMillis() - BagPlayerState.lastUpdateMillis > 2000 && BagPlayerState.playState == 11) {
                controller.updateControls(10)
            }

            // 时间更新逻辑
            val remaining = CartStore.getRemainingTime()
            if (remaining > 0) {
                AppUtils.setVisible(findViewById<AlphaLinearLayout>(R.id.viewTime), true)
                // remaining is split as minutes and seconds: 125 shows "02:05", and 6000 shows
                // "100:00" because %02d only pads.
                findViewById<TextView>(R.id.textTime).text = String.format("%02d:%02d", remaining / 60, remaining % 60)
            } else {
                AppUtils.setVisible(findViewById<AlphaLinearLayout>(R.id.viewTime), false)
            }
        }

        // 初始化并启动计时器
        countDownTimer = ListenerCountdownTimer(
            onTimerStep, 200L, 200L, Long.MAX_VALUE, 200L, 200L, Long.MAX_VALUE
        ).apply {
            start()
        }

        val payChoiceHandler = PayChoiceHandler(this)
        // One dialog instance is created here and reused for every submit click.
        val payDialog = BagPayDialog(this, payChoiceHandler)

        AppUtils.setDelayedClick(findViewById<AlphaLinearLayout>(R.id.viewTime), listener = BagInfoClickHandler(0, this))
        findViewById<AlphaImageView>(R.id.buttonBannerLast).setOnClickListener(BannerPageListener(0, this))
        findViewById<AlphaImageView>(R.id.buttonBannerNext).setOnClickListener(BannerPageListener(1, this))
        // Clicks on the add button are throttled, so rapid taps do not each fire a request.
        AppUtils.setThrottledClick(findViewById<Button>(R.id.buttonAddBag), skipCount = 10, minInterval = 500, BagInfoClickHandler(1, this))
        findViewById<Button>(R.id.buttonSubmitOrder).setOnClickListener(BannerPageListener(2, payDialog))

        val apiService = ApiService.getInstance()
        val params = com.alibaba.fastjson.JSONObject()
        params.put("shopId", shopId)
        params.put("productId", productId)
        params.put("sourceFirst", "android")
        params.put("sourceSecond", "")
        params.put("deviceNumber", apiService.application.deviceNumber)
        params.put("appVersion", BuildConfig.VERSION_NAME)
        ApiClient.postForm(
            this, "https://api.shop.example/api/app/offline/order/scan", params, true,
            BagInfoCallback(this)
        )
        // Registration happens only after the layout and listeners exist. onDestroy unregisters
        // the same instance.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // The timer is paused and then cancelled, so no more ticks touch views after the activity
        // is destroyed.
        countDownTimer?.let {
            it.pause()
            it.cancel()
        }
        findViewById<VideoView>(R.id.videoView).release()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onRestart() {
        val controller = BagPlayerState
        // On return to the screen, playback restarts only while playState is below 20.
        if (controller.playState < 20) {
            findViewById<VideoView>(R.id.videoView).start()
        }
        super.onRestart()
    }

    override fun onResume() {
        countDownTimer?.let {
            // The timer starts only if onPause paused it, so a timer that is already running is
            // not started twice.
            if (it.paused) it.start()
        }
        super.onResume()
    }

    override fun onPause() {
        findViewById<VideoView>(R.id.videoView).pause(false)
        countDownTimer?.let { it.pause() }
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: JsonHolder) {
        // Any message whose closeBag value is non-null finishes the screen. Its content is not
        // checked.
        val closeBag = message.json.getString("closeBag")
        if (closeBag != null) {
            finish()
        }
    }

    /**
     * A tap on the video needs a down and an up inside the video that are less than 10 dp apart. A
     * tap stamps lastUpdateMillis and flips the state between 10 and 11; other states do not
     * change. For example, a press at (100,200) and a release at (106,208) are 10 px apart, which
     * counts as a tap where 10 dp is more than 10 px. The event always goes on to super, so
     * scrolling and buttons still receive it.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val controller = BagPlayerState.instance
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val videoView = findViewById<VideoView>(R.id.videoView)
                    if (AppUtils.isTouchInView(videoView, event)) {
                        // Raw press coordinates are kept in pressX and pressY until the finger
                        // lifts.
                        BagPlayerState.pressX = event.rawX  // 记录坐标
                        BagPlayerState.pressY = event.rawY
                    }
                }

                MotionEvent.ACTION_UP -> {
                    val videoView = findViewById<VideoView>(R.id.videoView)
                    if (AppUtils.isTouchInView(videoView, event)) {
                        // If the down landed outside the video, pressX and pressY still hold an
                        // earlier press.
                        val dx = event.rawX - BagPlayerState.pressX  // 计算位移
                        val dy = event.rawY - BagPlayerState.pressY
                        val distance = sqrt(dy * dy + dx * dx)  // 欧氏距离
                        if (distance < AppUtils.dpToPxSystem(10)) {  // 阈值校验
                            BagPlayerState.lastUpdateMillis = System.currentTimeMillis()
                            when (BagPlayerState.playState) {
                                10 -> controller.updateControls(11)
                                11 -> controller.updateControls(10)
                            }
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    // 封装轮播图逻辑
    inner class BannerImageHolder(itemView: View) : Holder<String?>(itemView) {
        lateinit var imageView: ImageView
        override fun initView(itemView: View) {
            imageView = itemView.findViewById(R.id.item_image)
        }

        override fun updateUI(data: String?) {
            Glide.with(this@BagInfoActivity).load(data)
                .placeholder(R.mipmap.loading2).into(imageView)
        }
    }
}
