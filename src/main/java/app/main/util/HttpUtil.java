/*
 * Forwards its arguments unchanged to ApiClient.postJson; an HttpCallback is accepted there
 * because it is a ResultCallback.
 */
package app.main.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import app.update.ApiClient;

public class HttpUtil {
    /**
     * Posts the JSON parameters (ApiClient.postJson).
     */
    public static void request(Context context, String url, JSONObject params, boolean showLoading, HttpCallback callback) {
        ApiClient.postJson(context, url, params, showLoading, callback);
    }
}
