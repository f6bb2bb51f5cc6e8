/*
 * A WebViewClient in which every override calls straight through to the WebViewClient base method
 * with the same arguments and returns its result. A WebView using it therefore behaves as it would
 * with the framework's default client. Each method is a ready place to add page, error,
 * authentication or request handling without changing how the client is attached.
 */
package app.ui.callback

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class DefaultWebViewClient : WebViewClient() {
    /**
     * The base sends the dontResend message, so the form is not submitted again.
     */
    override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
        super.onFormResubmission(view, dontResend, resend)
    }

    override fun onLoadResource(view: WebView, url: String?) {
        super.onLoadResource(view, url)
    }

    override fun onPageCommitVisible(view: WebView, url: String?) {
        super.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    /**
     * The base cancels the client certificate request.
     */
    override fun onReceivedClientCertRequest(view: WebView, request: ClientCertRequest) {
        super.onReceivedClientCertRequest(view, request)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
    }

    /**
     * The base cancels the HTTP authentication request.
     */
    override fun onReceivedHttpAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedLoginRequest(
        view: WebView,
        realm: String,
        account: String?,
        args: String
    ) {
        super.onReceivedLoginRequest(view, realm, account, args)
    }

    /**
     * The base implementation cancels the load on any SSL error.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        super.onReceivedSslError(view, handler, error)
    }

    override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
        super.onScaleChanged(view, oldScale, newScale)
    }

    /**
     * Returning the base result, null, lets the WebView fetch the resource from the network
     * itself.
     */
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * The base returns false, so key events go to the WebView.
     */
    override fun shouldOverrideKeyEvent(view: WebView, event: KeyEvent): Boolean {
        return super.shouldOverrideKeyEvent(view, event)
    }

    /**
     * The base returns false, so the WebView loads the URL itself rather than handing it to
     * another app.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        return super.shouldOverrideUrlLoading(view, url)
    }
}
