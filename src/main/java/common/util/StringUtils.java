/*
 * Static helpers, grouped so that each alias calls the first method of its group. Builders made
 * here are passed to appendAndSetText or putExtraAndStart, which append to them in place. JSON
 * objects from jsonOf are filled by putPaging, turned into text by putAndStringify, or wrapped and
 * posted by postEvent. The last few helpers send a request with no parameters, check a path and
 * log an error.
 */
package common.util;

import android.content.Intent;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import app.model.JsonHolder;
import app.update.ApiClient;
import app.update.ResultCallback;

/**
 * The small text, JSON and event helpers the screens share. Several names stand for one job;
 * each group below delegates to its first member.
 */
public final class StringUtils {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private StringUtils() {
    }

    // A StringBuilder that starts with text.
    public static StringBuilder builder(String text) {
        // StringBuilder's String constructor throws NullPointerException on null text.
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return builder(text);
    }

    public static StringBuilder startBuilder(String text) {
        return builder(text);
    }

    public static StringBuilder builderOf(String text) {
        return builder(text);
    }

    public static StringBuilder createBuilder(String text) {
        return builder(text);
    }

    public static StringBuilder label(String text) {
        return builder(text);
    }

    /**
     * Like builder, the text goes in unchanged.
     */
    public static StringBuilder encodeUrl(String text) {
        return builder(text);
    }

    // Appends value to prefix and shows the whole text.
    public static void appendAndSetText(StringBuilder prefix, Object value, TextView view) {
        // The caller's builder is changed in place. With prefix "¥" and value 12 the view shows
        // "¥12"; reusing that builder with value 5 then shows "¥125".
        prefix.append(value);
        view.setText(prefix.toString());
    }

    public static void setPrefixedText(StringBuilder prefix, Object value, TextView view) {
        appendAndSetText(prefix, value, view);
    }

    // Appends id to the address, puts it in intent under key, and starts start.
    public static void putExtraAndStart(StringBuilder url, Object id, Intent intent, String key, Intent start) {
        url.append(id);
        // The extra goes into intent, but start is what gets started, so the extra reaches the new
        // screen only when both are the same Intent.
        intent.putExtra(key, url.toString());
        ActivityUtils.startActivity(start);
    }

    public static void appendAsExtra(StringBuilder url, Object id, Intent intent, String key, Intent start) {
        putExtraAndStart(url, id, intent, key, start);
    }

    public static void appendExtraAndStart(StringBuilder url, Object id, Intent intent, String key, Intent start) {
        putExtraAndStart(url, id, intent, key, start);
    }

    public static void appendPutExtraAndLaunch(StringBuilder url, Object id, Intent intent, String key, Intent start) {
        putExtraAndStart(url, id, intent, key, start);
    }

    public static void putExtraUrl(StringBuilder url, Object id, Intent intent, String key, Intent start) {
        putExtraAndStart(url, id, intent, key, start);
    }

    // A JSON object with one entry.
    public static JSONObject jsonOf(String key, Object value) {
        JSONObject json = new JSONObject();
        // A null value is still stored under its key, though fastjson's default toJSONString
        // leaves it out.
        json.put(key, value);
        return json;
    }

    public static JSONObject singleJson(String key, Object value) {
        return jsonOf(key, value);
    }

    public static JSONObject singletonJson(String key, Object value) {
        return jsonOf(key, value);
    }

    public static JSONObject mapOf(String key, Object value) {
        return jsonOf(key, value);
    }

    public static JSONObject paramsOf(String key, Object value) {
        return jsonOf(key, value);
    }

    public static JSONObject buildParams(String key, Object value) {
        return jsonOf(key, value);
    }

    public static JSONObject newParams(String key, Object value) {
        return jsonOf(key, value);
    }

    public static JSONObject createEvent(String key, Object value) {
        return jsonOf(key, value);
    }

    // A JSON object with two entries.
    public static JSONObject jsonOf(String key1, Object value1, String key2, Object value2) {
        JSONObject json = jsonOf(key1, value1);
        // If key2 equals key1, value2 replaces value1, leaving one entry.
        json.put(key2, value2);
        return json;
    }

    public static JSONObject jsonOfTwo(String key1, Object value1, String key2, Object value2) {
        return jsonOf(key1, value1, key2, value2);
    }

    public static JSONObject pairJson(String key1, Object value1, String key2, Object value2) {
        return jsonOf(key1, value1, key2, value2);
    }

    public static JSONObject createJsonObject(String key1, Object value1, String key2, Object value2) {
        return jsonOf(key1, value1, key2, value2);
    }

    public static JSONObject toJsonObject(String key1, Object value1, String key2, Object value2) {
        return jsonOf(key1, value1, key2, value2);
    }

    // Posts json to bus; every subscriber takes a JsonHolder.
    public static void postEvent(JSONObject json, EventBus bus) {
        // EventBus delivers by event type, so every subscriber sees each post as a JsonHolder and
        // must read the JSON from it.
        bus.post(new JsonHolder(json));
    }

    public static void postJsonEvent(JSONObject json, EventBus bus) {
        postEvent(json, bus);
    }

    public static void postToBus(JSONObject json, EventBus bus) {
        postEvent(json, bus);
    }

    public static void postTo(JSONObject json, EventBus bus) {
        postEvent(json, bus);
    }

    public static void send(JSONObject json, EventBus bus) {
        postEvent(json, bus);
    }

    // Puts the page size and the page number.
    public static void putPaging(int size, JSONObject json, String sizeKey, int page, String pageKey) {
        json.put(sizeKey, size);
        // Both are stored as ints, and an earlier value under either key is replaced. If sizeKey
        // and pageKey are the same, only page remains; for example, size 10 and page 3 under one
        // key leave 3.
        json.put(pageKey, page);
    }

    public static void putInts(int size, JSONObject json, String sizeKey, int page, String pageKey) {
        putPaging(size, json, sizeKey, page, pageKey);
    }

    public static void putValues(int size, JSONObject json, String sizeKey, int page, String pageKey) {
        putPaging(size, json, sizeKey, page, pageKey);
    }

    // Adds the device number and the app version, and gives the JSON text.
    public static String putAndStringify(JSONObject json, String deviceKey, Object device, String versionKey) {
        json.put(deviceKey, device);
        json.put(versionKey, AppUtils.getAppVersionName());
        // The given object is changed in place, so it keeps both added keys after the text is
        // returned.
        return json.toJSONString();
    }

    public static String putParams(JSONObject json, String deviceKey, Object device, String versionKey) {
        return putAndStringify(json, deviceKey, device, versionKey);
    }

    public static String toFormString(JSONObject json, String deviceKey, Object device, String versionKey) {
        return putAndStringify(json, deviceKey, device, versionKey);
    }

    public static String withDeviceAndVersion(JSONObject json, String deviceKey, Object device, String versionKey) {
        return putAndStringify(json, deviceKey, device, versionKey);
    }

    public static void postWithoutParams(Context context, String url, boolean showLoading, ResultCallback callback) {
        // The request body is a new, empty JSONObject.
        ApiClient.postJson(context, url, new JSONObject(), showLoading, callback);
    }

    public static boolean fileExists(String path) {
        // java.io.File throws NullPointerException for a null path.
        return new File(path).exists();
    }

    public static void logError(String message, Throwable error, String tag) {
        // The tag comes last here but first in Log.e, so callers must pass message, throwable and
        // tag in that order.
        Log.e(tag, message, error);
    }
}
