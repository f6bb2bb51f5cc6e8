/*
 * Connects a page's JavaScript with app objects in both directions. Page calls enter through the
 * one exposed wrapper. call routes each one by reflection to a public annotated method and returns
 * at once a JSON reply of the form {"code":..,"data":..}. Late answers and app-to-page calls both
 * end in runScript, which moves script evaluation onto the main thread. pendingCalls is shared,
 * under the view's lock, by dispatchCall and the ready message: while it is non-null, calls queue,
 * and the ready message empties it once and sets it to null for good.
 */
package net.solrolia.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;

/**
 * The bridge web view on the X5 web view. A page calls the app through the object "_dsbridge":
 * call("namespace.method", {"data": arg, "_dscbstub": callbackName}); the method is looked up in
 * jsInterfaces under the namespace and must carry @JavascriptInterface. A method taking a
 * ResultCallback answers the page later: onSuccess passes a value and keeps the callback,
 * onFailure passes the last value. The app calls the page's handlers with dispatchCall; calls made
 * before the page's bridge script reports ready ("_dsb.dsinit") wait in pendingCalls.
 */
public class DWebView extends WebView {
    /**
     * Handler objects by namespace: a page call "a.b.go" is looked up under "a.b", and a name
     * without a dot under "".
     */
    public final Map<String, Object> jsInterfaces = new HashMap<>();
    public int callId = 0;
    /**
     * Non-null only until the page reports ready; from then on null tells dispatchCall to run
     * scripts at once.
     */
    public ArrayList<CallInfo> pendingCalls = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The address last loaded here (links are loaded through loadUrl too): the page that calls the bridge. */
    public volatile String pageUrl = "";

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // The page sees only this wrapper's one annotated method, so reaching jsInterfaces always
        // goes through the reflection in call.
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String method, String args) {
                return DWebView.this.call(method, args);
            }
        }, "_dsbridge");
    }

    @Override
    public void loadUrl(String url) {
        pageUrl = url;
        super.loadUrl(url);
    }

    public class CallInfo {
        public final String method;
        public final int callbackId;
        public final Object[] args;

        public CallInfo(String method, int callbackId, Object[] args) {
            this.method = method;
            this.callbackId = callbackId;
            this.args = args;
        }

        @Override
        public String toString() {
            try {
                // data is the argument array as a JSON string, not a nested array: for method
                // "show", id 3 and args {1, "a"}, data is "[1,\"a\"]", which the page has to parse
                // again.
                return new JSONObject().put("method", method).put("callbackId", callbackId)
                        .put("data", new JSONArray(args).toString()).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Calls the page's handler of callInfo.method. */
    public void dispatchCall(CallInfo callInfo) {
        // Checking and adding under the lock means a call is either in the list the ready message
        // takes or sees null and is sent, never lost in between.
        synchronized (this) {
            if (pendingCalls != null) {
                pendingCalls.add(callInfo);
                return;
            }
        }
        runScript("window._handleMessageFromNative(" + callInfo + ")");
    }

    private void runScript(final String script) {
        // Callers on other threads, such as a ResultCallback answering later, are posted to the
        // main looper, so their scripts run in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    private String call(String name, String argsText) {
        try {
            // Null or empty text counts as {}, so data is null; malformed text throws and ends in
            // the error reply.
            JSONObject args = new JSONObject(argsText == null || argsText.isEmpty() ? "{}" : argsText);
            Object data = args.isNull("data") ? null : args.opt("data");
            if (name.equals("_dsb.dsinit")) {
                ArrayList<CallInfo> calls;
                // The list is set to null before replaying, so the replayed dispatchCall calls run
                // their scripts instead of queuing again; a second ready message replays nothing.
                synchronized (this) {
                    calls = pendingCalls;
                    pendingCalls = null;
                }
                if (calls != null) {
                    for (CallInfo call : calls) {
                        dispatchCall(call);
                    }
                }
                return answer(null);
            }
            // Splits at the last dot: "user.info.get" gives namespace "user.info" and method
            // "get"; for "get", dot is -1, so the namespace is "" and substring(0) keeps the whole
            // name.
            int dot = name.lastIndexOf('.');
            Object target = jsInterfaces.get(dot < 0 ? "" : name.substring(0, dot));
            String methodName = name.substring(dot + 1);
            if (target == null) {
                return error();
            }
            final String callback = args.optString("_dscbstub", "");
            try {
                // The (Object, ResultCallback) form is tried first, among public methods only; if
                // it exists without the annotation, the result is error, and the one-argument form
                // is not tried.
                Method method = target.getClass().getMethod(methodName, Object.class, ResultCallback.class);
                if (method.isAnnotationPresent(JavascriptInterface.class)) {
                    method.invoke(target, data, new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object value) {
                            answerLater(callback, value, false);
                        }

                        @Override
                        public void onFailure(Object value) {
                            answerLater(callback, value, true);
                        }
                    });
                    return answer(null);
                }
            } catch (NoSuchMethodException e) {
                // If this form is missing too, its NoSuchMethodException reaches the outer catch
                // and the error reply.
                Method method = target.getClass().getMethod(methodName, Object.class);
                if (method.isAnnotationPresent(JavascriptInterface.class)) {
                    return answer(method.invoke(target, data));
                }
            }
            return error();
        } catch (Exception e) {
            e.printStackTrace();
            return error();
        }
    }

    private void answerLater(String callback, Object value, boolean complete) {
        if (callback.isEmpty()) {
            return;
        }
        String fn = "window[" + JSONObject.quote(callback) + "]";
        // onSuccess leaves window[callback] for further answers, while onFailure deletes it after
        // the call; with callback "cb" and value 5 on failure the script is
        // try{window["cb"]({"code":0,"data":5}.data);delete window["cb"];}catch(e){}.
        runScript("try{" + fn + "(" + answer(value) + ".data);" + (complete ? "delete " + fn + ";" : "") + "}catch(e){}");
    }

    private static String answer(Object value) {
        try {
            // Code is 0 even for failures sent through answerLater; null becomes "" because
            // putting null removes the key and would leave no data field.
            return new JSONObject().put("code", 0).put("data", value == null ? "" : value).toString();
        } catch (JSONException e) {
            return error();
        }
    }

    private static String error() {
        return "{\"code\":-1,\"data\":\"\"}";
    }
}
