package app.update

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.model.JsonHolder
import app.popup.LoadingDialog
import app.ui.AesCipher
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import common.util.ActivityLauncher
import net.solrolia.R
import net.solrolia.application.SolroliaApplication
import net.solrolia.ui.activity.LoginActivity
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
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
    public val httpClient: OkHttpClient
    var loadingDialog: LoadingDialog? = null

    init {
        val JSON = "application/json;charset=UTF-8".toMediaTypeOrNull()


        httpClient =
                OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(
                        30,
                        TimeUnit.SECONDS
                ).writeTimeout(30, TimeUnit.SECONDS)
                        .build()

    }
    fun postJson(context: Context, url: String, json: JSONObject, showLoading: Boolean, callback: ResultCallback?) {
        if (!ActivityLauncher.isNetworkConnected()) {
            AppUtils.runOnUiThread("网络未连接，请检查网络后重试")
            return
        }
        val request = RequestFactory.buildRequest(url, json, url == "https://api.shop.example/api/app/auth/register/v2")
        if (showLoading) {
            val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
            loadingDialog = LoadingDialog(context, R.style.MyDialogStyle)

            val tipTextView = rootView.findViewById<TextView>(R.id.tipTextView)
            tipTextView.visibility = View.GONE
            loadingDialog!!.setContentView(rootView)

            loadingDialog!!.setCancelable(true)
            loadingDialog!!.setCanceledOnTouchOutside(true)
            loadingDialog!!.show()
        }
        val call = httpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                if (showLoading) {
                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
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
                            SolroliaApplication.getInstance().logout()
                            val obj = JSONObject()
                            obj.put("goHome", "1")
                            Intent(context, LoginActivity::class.java).apply {
                                EventBus.getDefault().post(JsonHolder(obj))
                                ActivityLauncher.startActivity(this)
                            }
                        } else if (resultJson.getIntValue("code") != 200) {

                            AppUtils.runOnUiThread(resultJson.getString("message"))
                            callback.onFailure(resultJson.getIntValue("code"))
                        } else {
                            callback.onSuccess(resultJson)
                        }
                    }
                    else -> callback.onFailure(statusCode)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                if (showLoading) {
                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                    }
                }
                if (callback == null) {
                    return
                }
                callback.onFailure(-1)
            }
        })
    }

    fun postJsonWithErrorCallback(
        context: Context,
        url: String,
        json: JSONObject,
        showLoading: Boolean,
        callback: DetailedCallback?
    ) {
        if (!ActivityLauncher.isNetworkConnected()) {
            AppUtils.runOnUiThread("网络未连接，请检查网络后重试")
            return
        }
        val request = RequestFactory.buildRequest(url, json, true)
        if (showLoading) {
            val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
            loadingDialog = LoadingDialog(context, R.style.MyDialogStyle)

            val tipTextView = rootView.findViewById<TextView>(R.id.tipTextView)
            tipTextView.visibility = View.GONE
            loadingDialog!!.setContentView(rootView)

            loadingDialog!!.setCancelable(true)
            loadingDialog!!.setCanceledOnTouchOutside(true)
            loadingDialog!!.show()
        }
        val call = httpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                if (showLoading) {
                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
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
                            SolroliaApplication.getInstance().logout()
                            val obj = JSONObject()
                            obj.put("goHome", "1")
                            Intent(context, LoginActivity::class.java).apply {
                                EventBus.getDefault().post(JsonHolder(obj))
                                ActivityLauncher.startActivity(this)
                            }
                        } else if (resultJson.getIntValue("code") != 200) {
                            callback.onError(resultJson.getIntValue("code"), resultJson.getString("message"))
                        } else {
                            callback.onSuccess(resultJson)
                        }
                    }
                    else -> callback.onFailure(statusCode)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                if (showLoading) {
                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                    }
                }
                if (callback == null) {
                    return
                }
                callback.onFailure(-1)
            }
        })
    }

    fun postForm(context: Context, url: String, content: String?, showLoading: Boolean, callback: ResultCallback?) {
        if (!ActivityLauncher.isNetworkConnected()) {
            AppUtils.runOnUiThread("网络未连接，请检查网络后重试")
            return
        }
        val octetStreamType = RequestFactory.octetStreamType
        val app = SolroliaApplication.getInstance()
        val builder = FormBody.Builder()
        if (content != null) {
            try {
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
        val request = if (app.tokenHead == "") {
            Request.Builder().url(url).post(body).build()
        } else {
            Request.Builder().url(url).header("Authorization", app.tokenHead).post(body).build()
        }

        if (showLoading) {
            val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
            loadingDialog = LoadingDialog(context, R.style.MyDialogStyle)

            val tipTextView = rootView.findViewById<TextView>(R.id.tipTextView)
            tipTextView.visibility = View.GONE
            loadingDialog!!.setContentView(rootView)

            loadingDialog!!.setCancelable(true)
            loadingDialog!!.setCanceledOnTouchOutside(true)
            loadingDialog!!.show()
        }
        val call = httpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                if (showLoading) {
                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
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
                            SolroliaApplication.getInstance().logout()
                            val obj = JSONObject()
                            obj.put("goHome", "1")
                            Intent(context, LoginActivity::class.java).apply {
                                EventBus.getDefault().post(JsonHolder(obj))
                                ActivityLauncher.startActivity(this)
                            }
                        } else if (resultJson.getIntValue("code") != 200) {
                            AppUtils.runOnUiThread(resultJson.getString("message"))
                            callback.onFailure(resultJson.getIntValue("code"))
                        } else {
                            callback.onSuccess(resultJson)
                        }
                    }
                    else -> callback.onFailure(statusCode)
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                if (showLoading) {
                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                    }
                }
                if (callback == null) {
                    return
                }
                callback.onFailure(-1)
            }
        })
    }

    fun uploadFile(context: Context, url: String, file: File, showLoading: Boolean, callback: ResultCallback?) {
        if (!ActivityLauncher.isNetworkConnected()) {
            AppUtils.runOnUiThread("网络未连接，请检查网络后重试")
            return
        }
        val mediaType = RequestFactory.octetStreamType
        val requestBody = file.asRequestBody(mediaType)
        val boundary = UUID.randomUUID().toString()

        val bodyPart = MultipartBody.Part.createFormData(
            "files", file.path,
            requestBody
        )
        val body = MultipartBody.Builder(boundary)
            .setType(MultipartBody.FORM)
            .addPart(bodyPart)
            .build()


        val request = Request.Builder().url(url).post(body).build()

        if (showLoading) {
            val rootView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
            loadingDialog = LoadingDialog(context, R.style.MyDialogStyle)

            val tipTextView = rootView.findViewById<TextView>(R.id.tipTextView)
            tipTextView.visibility = View.GONE
            loadingDialog!!.setContentView(rootView)

            loadingDialog!!.setCancelable(true)
            loadingDialog!!.setCanceledOnTouchOutside(true)
            loadingDialog!!.show()
        }
        val call = httpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                if (showLoading) {
                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                    }
                }

                try {
                    val resultJson = JSON.parseObject(response.body!!.string())

                    if (callback == null) {
                        return
                    }

                    if (resultJson == null) {
                        return
                    }

                    if (resultJson.getIntValue("code") != 200) {
                        AppUtils.runOnUiThread(resultJson.getString("message"))
                        return
                    }

                    callback.onSuccess(resultJson)
                } catch (e: IOException) {
                    e.printStackTrace()
                }


            }

            override fun onFailure(call: Call, e: IOException) {
                if (showLoading) {
                    if (loadingDialog?.isShowing == true) {
                        loadingDialog?.dismiss()
                    }
                }
                if (callback == null) {
                    return
                }
                callback.onFailure(-1)
            }
        })
    }

}
