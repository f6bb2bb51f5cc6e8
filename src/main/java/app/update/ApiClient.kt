/*
 * Sends the app's HTTP requests over one shared OkHttpClient and turns each reply into calls on a
 * ResultCallback or DetailedCallback. Every request passes through ServerSetting, which can
 * rewrite its origin from a system property before it is sent. Each send method first checks
 * connectivity and can show its own loading dialog. It then enqueues the call; in the response it
 * dismisses that dialog, reads the body and dispatches on the HTTP status and the body's code
 * field: 401 logs out and opens LoginActivity, other codes fail, 200 succeeds. The JSON and form
 * methods post status and code failures to the main thread, while success and transport failures
 * (-1) run on OkHttp's callback thread; uploadFile skips the status and 401 handling, and the
 * trailing overloads only adapt arguments.
 */
package app.update

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.model.JsonHolder
import app.popup.LoadingDialog
import app.ui.AesCipher
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import net.solrolia.R
import net.solrolia.application.SolroliaApplication
import net.solrolia.ui.activity.LoginActivity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit

object ApiClient {
    /**
     * Built once in init and used by every request here, so all of them share the 30-second
     * connect, read and write timeouts and the ServerSetting rewrite.
     */
    public val httpClient: OkHttpClient
    /**
     * Overwritten by every showLoadingDialog call, so with overlapping requests it refers only to
     * the latest dialog; nothing in this object clears it.
     */
    var loadingDialog: LoadingDialog? = null

    /** Shows a new loading dialog for one request; the request dismisses that one, not the field. */
    private fun showLoadingDialog(context: Context): LoadingDialog {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
        val dialog = LoadingDialog(context, R.style.MyDialogStyle)
        loadingDialog = dialog

        val tipTextView = rootView.findViewById<TextView>(R.id.tipTextView)
        // The tip text is hidden, so the dialog shows only the rest of dialog_loading.
        tipTextView.visibility = View.GONE
        dialog.setContentView(rootView)

        // Back or an outside touch closes the dialog but does not cancel the HTTP call; the
        // callbacks still run and then find isShowing false.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        return dialog
    }

    init {
        val JSON = "application/json;charset=UTF-8".toMediaTypeOrNull()


        // ServerSetting is added as an application interceptor, so it sees each call's request
        // once, before OkHttp follows redirects or retries.
        httpClient =
                OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(
                        30,
                        TimeUnit.SECONDS
                ).writeTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(ServerSetting)
                        .build()

    }

    /**
     * The one setting that points the app's requests at the stand-in server: the system property
     * solrolia.server (e.g. http://127.0.0.1:8080), read at request time. It maps the code's
     * https://<host>.example origins and its fixed IP address to that server; unset, URLs stay as written.
     */
    object ServerSetting : Interceptor {
        private val origin = Regex("^https?://(([a-z0-9-]+\\.)*example|203\\.0\\.113\\.10)(:\\d+)?(?=[/?#]|$)", RegexOption.IGNORE_CASE)

        private fun server() = System.getProperty("solrolia.server")?.trimEnd('/')

        @JvmStatic
        fun map(url: String): String {
            val server = server()
            return if (server.isNullOrEmpty()) url else origin.replaceFirst(url, Regex.escapeReplacement(server))
        }

        /** Whether url is on one of the shop's own origins: the code's, or the server this setting names. */
        @JvmStatic
        fun isShopUrl(url: String): Boolean {
            val server = server()
            // The server prefix must be followed by a slash, so the bare server URL, or a longer
            // port such as :80800, does not count.
            return origin.containsMatchIn(url) || (!server.isNullOrEmpty() && url.startsWith("$server/"))
        }

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val url = map(request.url.toString())
            // The request goes on untouched when mapping leaves the URL text as it was; otherwise
            // a copy with the new URL keeps its method, headers and body.
            return chain.proceed(if (url == request.url.toString()) request else request.newBuilder().url(url).build())
        }
    }

    /**
     * Builds the request with RequestFactory.buildRequest, whose third argument is true only for
     * URLs ending in /api/app/auth/register/v2. Nothing reaches callback when offline, when
     * callback is null, when a 200 body parses to null, or on a 401 code.
     */
    @JvmStatic
    fun postJson(context: Context, url: String, json: JSONObject, showLoading: Boolean, callback: ResultCallback?) {
        if (!NetworkUtils.isConnected()) {
            AppUtils.runOnUiThread("网络未连接，请检查网络后重试")
            return
        }
        val request = RequestFactory.buildRequest(url, json, url.endsWith("/api/app/auth/register/v2"))
        val dialog = if (showLoading) showLoadingDialog(context) else null
        val call = httpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                if (showLoading) {
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                }
                // A read failure yields an empty string; the body is read and closed before the
                // null-callback check, so it is consumed even when nobody listens.
                val result = try {
                    response.body!!.string()
                } catch (e: IOException) {
                    e.printStackTrace()
                    ""
                }
                if (callback == null) {
                    return
                }
                val statusCode = response.code
                // The body is parsed only for HTTP 200; any other status goes straight to
                // onFailure with that status, e.g. a 502 reply gives onFailure(502) on the main
                // thread.
                val resultJson = if (statusCode == 200) JSON.parseObject(result) else null

                when (statusCode) {
                    200 -> {
                        if (resultJson == null) {
                            return
                        }

                        // getIntValue gives 0 when code is missing, which takes the != 200 branch
                        // and reports onFailure(0).
                        if (resultJson.getIntValue("code") == 401) {
                            // On session expiry the callback is not called: the app logs out, a
                            // JsonHolder carrying goHome=1 goes out on EventBus, then
                            // LoginActivity is started with the request's context.
                            SolroliaApplication.instance.logout()
                            val obj = JSONObject()
                            obj.put("goHome", "1")
                            Intent(context, LoginActivity::class.java).apply {
                                EventBus.getDefault().post(JsonHolder(obj))
                                ActivityUtils.startActivity(this)
                            }
                        } else if (resultJson.getIntValue("code") != 200) {

                            AppUtils.runOnUiThread(resultJson.getString("message"))
                            // A refusal reaches the caller on the main thread, as its message does: callers show dialogs
                            Handler(Looper.getMainLooper()).post { callback.onFailure(resultJson.getIntValue("code")) }
                        } else {
                            // Success is delivered on OkHttp's callback thread, not posted to the
                            // main looper like the failures above.
                            callback.onSuccess(resultJson)
                        }
                    }
                    else -> Handler(Looper.getMainLooper()).post { callback.onFailure(statusCode) }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                if (showLoading) {
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                }
                if (callback == null) {
                    return
                }
                // Transport failures such as timeouts or cancellation report -1, called directly
                // on OkHttp's thread.
                callback.onFailure(-1)
            }
        })
    }

    /**
     * Follows postJson's flow with two differences: buildRequest always gets true as its third
     * argument, and a non-200 code goes to onError with the code and the body's message, without
     * AppUtils.runOnUiThread.
     */
    @JvmStatic
    fun postJsonWithErrorCallback(
        context: Context,
        url: String,
        json: JSONObject,
        showLoading: Boolean,
        callback: DetailedCallback?
    ) {
        if (!NetworkUtils.isConnected()) {
            AppUtils.runOnUiThread("网络未连接，请检查网络后重试")
            return
        }
        val request = RequestFactory.buildRequest(url, json, true)
        val dialog = if (showLoading) showLoadingDialog(context) else null
        val call = httpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                if (showLoading) {
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                }
                val result = try {
                    response.body!!.string()
                } catch (e: IOException) {
                    e.printStackTrace()
                    ""
                }
                if (callback == null) {
                    return
                }
                val statusCode = response.code
                val resultJson = if (statusCode == 200) JSON.parseObject(result) else null

                when (statusCode) {
                    200 -> {
                        if (resultJson == null) {
                            return
                        }

                        if (resultJson.getIntValue("code") == 401) {
                            SolroliaApplication.instance.logout()
                            val obj = JSONObject()
                            obj.put("goHome", "1")
                            Intent(context, LoginActivity::class.java).apply {
                                EventBus.getDefault().post(JsonHolder(obj))
                                ActivityUtils.startActivity(this)
                            }
                        } else if (resultJson.getIntValue("code") != 200) {
                            // Posted to the main thread; e.g. a body with code 500 and message m
                            // gives onError(500, m), and a missing message arrives as null.
                            Handler(Looper.getMainLooper()).post { callback.onError(resultJson.getIntValue("code"), resultJson.getString("message")) }
                        } else {
                            callback.onSuccess(resultJson)
                        }
                    }
                    else -> Handler(Looper.getMainLooper()).post { callback.onFailure(statusCode) }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                if (showLoading) {
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                }
                if (callback == null) {
                    return
                }
                // -1 keeps transport failures apart from HTTP statuses, which come through
                // onFailure(statusCode) instead.
                callback.onFailure(-1)
            }
        })
    }

    /**
     * Sends content as an encrypted form field rather than a JSON body and builds its own request
     * instead of using RequestFactory; its response handling matches postJson.
     */
    @JvmStatic
    fun postForm(context: Context, url: String, content: String?, showLoading: Boolean, callback: ResultCallback?) {
        if (!NetworkUtils.isConnected()) {
            AppUtils.runOnUiThread("网络未连接，请检查网络后重试")
            return
        }
        val octetStreamType = RequestFactory.octetStreamType
        val app = SolroliaApplication.instance
        val builder = FormBody.Builder()
        // With null content, or if encryption throws, the form is posted with no fields.
        if (content != null) {
            try {
                // ttjSign carries AesCipher.encryptToBase64 of the whole content string.
                builder.add(
                    "ttjSign",
                    AesCipher.encryptToBase64(content, "PLACEHOLDER_KEY_")
                )
                AesCipher.encryptToBase64(content, "PLACEHOLDER_KEY_")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val body = builder.build()
        // Authorization is sent only when tokenHead is not empty, and its value is used as it
        // stands.
        val request = if (app.tokenHead == "") {
            Request.Builder().url(url).post(body).build()
        } else {
            Request.Builder().url(url).header("Authorization", app.tokenHead).post(body).build()
        }

        val dialog = if (showLoading) showLoadingDialog(context) else null
        val call = httpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                if (showLoading) {
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                }
                val result = try {
                    response.body!!.string()
                } catch (e: IOException) {
                    e.printStackTrace()
                    ""
                }
                if (callback == null) {
                    return
                }
                val statusCode = response.code
                val resultJson = if (statusCode == 200) JSON.parseObject(result) else null

                when (statusCode) {
                    200 -> {
                        if (resultJson == null) {
                            return
                        }

                        if (resultJson.getIntValue("code") == 401) {
                            SolroliaApplication.instance.logout()
                            val obj = JSONObject()
                            obj.put("goHome", "1")
                            Intent(context, LoginActivity::class.java).apply {
                                EventBus.getDefault().post(JsonHolder(obj))
                                ActivityUtils.startActivity(this)
                            }
                        } else if (resultJson.getIntValue("code") != 200) {
                            AppUtils.runOnUiThread(resultJson.getString("message"))
                            Handler(Looper.getMainLooper()).post { callback.onFailure(resultJson.getIntValue("code")) }
                        } else {
                            callback.onSuccess(resultJson)
                        }
                    }
                    else -> Handler(Looper.getMainLooper()).post { callback.onFailure(statusCode) }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                if (showLoading) {
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                }
                if (callback == null) {
                    return
                }
                callback.onFailure(-1)
            }
        })
    }

    /**
     * Uploads one file as multipart/form-data under the field name files, without an Authorization
     * header. Every callback call here runs directly on OkHttp's thread.
     */
    @JvmStatic
    fun uploadFile(context: Context, url: String, file: File, showLoading: Boolean, callback: ResultCallback?) {
        if (!NetworkUtils.isConnected()) {
            AppUtils.runOnUiThread("网络未连接，请检查网络后重试")
            return
        }
        val mediaType = RequestFactory.octetStreamType
        val requestBody = file.asRequestBody(mediaType)
        val boundary = UUID.randomUUID().toString()

        // file.path is given as the part's file name, so the full local path is sent, not only the
        // last name segment.
        val bodyPart = MultipartBody.Part.createFormData(
            "files", file.path,
            requestBody
        )
        val body = MultipartBody.Builder(boundary)
            .setType(MultipartBody.FORM)
            .addPart(bodyPart)
            .build()


        val request = Request.Builder().url(url).post(body).build()

        val dialog = if (showLoading) showLoadingDialog(context) else null
        val call = httpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                if (showLoading) {
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                }

                try {
                    // The body is parsed whatever the HTTP status, so a reply whose code is 200
                    // succeeds even if the HTTP status was not 200.
                    val resultJson = JSON.parseObject(response.body!!.string())

                    if (callback == null) {
                        return
                    }

                    if (resultJson == null) {
                        return
                    }

                    // A non-200 or missing (0) code shows the message and calls onFailure(code)
                    // directly, not through the main looper.
                    if (resultJson.getIntValue("code") != 200) {
                        AppUtils.runOnUiThread(resultJson.getString("message"))
                        callback.onFailure(resultJson.getIntValue("code"))
                        return
                    }

                    callback.onSuccess(resultJson)
                } catch (e: IOException) {
                    e.printStackTrace()
                    callback?.onFailure(-1)
                }


            }

            override fun onFailure(call: Call, e: IOException) {
                if (showLoading) {
                    if (dialog?.isShowing == true) {
                        dialog?.dismiss()
                    }
                }
                if (callback == null) {
                    return
                }
                callback.onFailure(-1)
            }
        })
    }

    // The names callers use, joined by what they send: a JSONObject goes through postJson, a
    // JSON string through postForm.
    @JvmStatic
    fun post(context: Context, url: String, json: JSONObject, showLoading: Boolean, callback: ResultCallback?) = postJson(context, url, json, showLoading, callback)

    @JvmStatic
    fun post(context: Context, url: String, content: String?, showLoading: Boolean, callback: ResultCallback?) = postForm(context, url, content, showLoading, callback)

    @JvmStatic
    fun request(context: Context, url: String, json: JSONObject, showLoading: Boolean, callback: ResultCallback?) = postJson(context, url, json, showLoading, callback)

    /**
     * JSONObject(params) turns the map's entries into the body's top-level keys, e.g. mapOf("id"
     * to 3) sends {"id":3}.
     */
    @JvmStatic
    fun request(context: Context, url: String, params: Map<String, *>, showLoading: Boolean, callback: ResultCallback?) = postJson(context, url, JSONObject(params), showLoading, callback)

    fun request(context: Context, url: String, param: Pair<String, Any?>, showLoading: Boolean, callback: ResultCallback?) =
        postJson(context, url, JSONObject().apply { put(param.first, param.second) }, showLoading, callback)

    @JvmStatic
    fun postJsonBody(context: Context, url: String, json: JSONObject, showLoading: Boolean, callback: ResultCallback?) = postJson(context, url, json, showLoading, callback)

    /**
     * The object is serialized with toJSONString and then sent encrypted in ttjSign like any
     * string content.
     */
    fun postForm(context: Context, url: String, json: JSONObject, showLoading: Boolean, callback: ResultCallback?) = postForm(context, url, json.toJSONString(), showLoading, callback)

    @JvmStatic
    fun postString(context: Context, url: String, content: String?, showLoading: Boolean, callback: ResultCallback?) = postForm(context, url, content, showLoading, callback)

    @JvmStatic
    fun requestJson(context: Context, url: String, content: String?, showLoading: Boolean, callback: ResultCallback?) = postForm(context, url, content, showLoading, callback)

    /**
     * The only overload that takes a DetailedCallback.
     */
    @JvmStatic
    fun requestWithErrors(context: Context, url: String, json: JSONObject, showLoading: Boolean, callback: DetailedCallback?) =
        postJsonWithErrorCallback(context, url, json, showLoading, callback)
}
