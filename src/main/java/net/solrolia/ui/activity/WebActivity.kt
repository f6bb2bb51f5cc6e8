package net.solrolia.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import app.ui.callback.DefaultWebViewClient
import app.ui.callback.WebProgressChromeClient
import net.solrolia.R
import androidx.appcompat.app.AppCompatActivity

class WebActivity : AppCompatActivity() {
    /**
     * Both views are looked up on each access rather than cached.
     */
    private val webView: android.webkit.WebView get() = findViewById(R.id.webView)
    private val titleView: com.lorsator.view.TitleView get() = findViewById(R.id.titleView)

    private var url = ""

    /**
     * JavaScript is switched on in the settings below, hence the lint suppression.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any webView or titleView access, since their getters call findViewById
        // on this layout.
        setContentView(R.layout.activity_web)

        //去除长按事件
        webView.setOnLongClickListener(ConsumeLongClickListener.instance)

        //比较多的设置
        webView.settings.apply {
            javaScriptEnabled = true //启用js
            setJavaScriptCanOpenWindowsAutomatically(false) //不允许通过js自动打开新窗口
            useWideViewPort = true //将图片调整到适合webview的大小
            loadWithOverviewMode = true //缩放至屏幕的大小
            displayZoomControls = false //不显示缩放按钮
            builtInZoomControls = true //支持缩放
            setSupportZoom(true) //支持缩放
            allowFileAccess = false //禁用文件访问
            domStorageEnabled = false //禁用 DOM storage API 功能
            setAppCacheEnabled(false)
            //禁止访问 content provider
            allowContentAccess = false
            //不指定可以使字段获得焦点
            setNeedInitialFocus(false)
            supportMultipleWindows()
            //禁用 database storage API 功能
            databaseEnabled = false
            //禁用 Geolocation
            setGeolocationEnabled(false)
            //混合模式
            mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }


        //设置网页进度回调
        webView.webChromeClient = WebProgressChromeClient(this)
        //重写WebViewClient
        webView.webViewClient = DefaultWebViewClient()

        //获取要加载的地址
        try {
            val intent = intent
            url = intent.getStringExtra("url") ?: ""
            titleView.setTitle(intent.getStringExtra("title"))
        } catch (ignored: Exception) {
        }
        @Suppress("NAME_SHADOWING") val url = this.url.toLowerCase()
        //判断协议
        if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("ftp:")
                && !url.startsWith("file:")) {
            //在地址前拼接请求协议
            this@WebActivity.url = "http://" + this@WebActivity.url
        }
        //加载网址
        webView.loadUrl(this@WebActivity.url)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While the WebView has history, back is consumed and moves one page back.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        // With no history the activity finishes itself, and the key is still passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
}
