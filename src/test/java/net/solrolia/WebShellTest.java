/*
 * Robolectric tests start CommonHtmlActivity and WebActivity with intents, then check what their
 * web view loaded or evaluated and which activities were started. open builds and sets up the
 * activity, then idles the main looper. callBridge invokes the page's "_dsbridge" JavaScript
 * interface by reflection on the current thread, as page script would. callFromPage adds a looper
 * idle so that work the bridge posts to the main thread is done before any assertion. Tests read
 * and write shared SolroliaApplication state (string prefs, tokenHead, userId) directly on the
 * application instance.
 */
package net.solrolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import app.model.JsonHolder;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;

import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** The in-app web shell (CommonHtmlActivity on the X5 web view, which runs on the system web view here), its page bridge, and WebActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebShellTest {

    private static ActivityController<CommonHtmlActivity> open(String url) {
        Intent intent = new Intent(SolroliaApplication.instance, CommonHtmlActivity.class).putExtra("extraUrl", url);
        ActivityController<CommonHtmlActivity> controller = Robolectric.buildActivity(CommonHtmlActivity.class, intent).setup();
        // Idling runs whatever the activity queued on the main looper during setup, so each test
        // starts from its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static ShadowWebView page(CommonHtmlActivity activity) {
        // The cast to the platform WebView lets Robolectric's ShadowWebView supply the last loaded
        // URL, the last evaluated script and the registered JavaScript interfaces.
        return shadowOf((WebView) activity.dWebView.getView());
    }

    /** What the page's bridge script does: window._dsbridge.call(method, args), on the calling thread. */
    private static String callBridge(CommonHtmlActivity activity, String method, String args) throws ReflectiveOperationException {
        Object bridge = page(activity).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets invoke succeed even when the bridge object's class is not public.
        call.setAccessible(true);
        // This is the synchronous answer string the bridge returns to the page.
        return (String) call.invoke(bridge, method, args);
    }

    /** A page's bridge call, then the main looper run. */
    private static String callFromPage(CommonHtmlActivity activity, String method, String args) throws Exception {
        String answer = callBridge(activity, method, args);
        shadowOf(Looper.getMainLooper()).idle();
        return answer;
    }

    @Test
    public void opensThePageWithTheWebVersion() {
        // The stored web version is appended as a query parameter; the hash route already holds
        // "?id=7", so it is joined with "&".
        SolroliaApplication.putStringPref("-webVersion", "20240601");
        CommonHtmlActivity activity = open("https://shop.example/app/#/?id=7").get();
        assertEquals("https://shop.example/app/#/?id=7&webVersion=20240601", page(activity).getLastLoadedUrl());
    }

    @Test
    public void browserFlagOpensTheSystemBrowser() {
        // A URL carrying the "browser" flag goes to an ACTION_VIEW intent with "?browser"
        // stripped, and the shell finishes instead of showing it.
        CommonHtmlActivity activity = open("https://shop.example/app/#/notice?browser").get();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.example/app/#/notice", opened.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageCallsReachTheApp() throws Exception {
        CommonHtmlActivity activity = open("https://shop.example/app/#/").get();
        // The "data" field is itself a JSON string holding key and value; setData stores the value
        // under the pref "web_" plus the key, here "web_storegoods".
        callFromPage(activity, "solrolia.setData", "{\"data\":\"{\\\"key\\\":\\\"storegoods\\\",\\\"value\\\":\\\"[3]\\\"}\"}");
        assertEquals("[3]", SolroliaApplication.getStringPref("web_storegoods"));

        // With a "_dscbstub" name given, the synchronous answer carries empty data, and the real
        // result arrives through an evaluated script that calls window["dscb1"] and then deletes
        // that callback.
        assertEquals("{\"code\":0,\"data\":\"\"}", callFromPage(activity, "solrolia.getData", "{\"data\":\"storegoods\",\"_dscbstub\":\"dscb1\"}"));
        assertEquals("try{window[\"dscb1\"]({\"code\":0,\"data\":\"[3]\"}.data);delete window[\"dscb1\"];}catch(e){}",
                page(activity).getLastEvaluatedJavascript());

        // openUrlWithNav starts the new CommonHtmlActivity from the application context, so its
        // intent is read from the application's shadow, with showTitlebar carrying the navigation
        // title.
        callFromPage(activity, "solrolia.openUrlWithNav", "{\"data\":\"https://shop.example/app/#/help\"}");
        Intent next = shadowOf(SolroliaApplication.instance).getNextStartedActivity();
        assertEquals(CommonHtmlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://shop.example/app/#/help", next.getStringExtra("extraUrl"));
        assertEquals("导航", next.getStringExtra("showTitlebar"));

        // A method the bridge does not know answers with code -1.
        assertEquals("{\"code\":-1,\"data\":\"\"}", callFromPage(activity, "solrolia.noSuchMethod", "{}"));
    }

    @Test
    public void onlyTheShopsOwnPagesGetTheTokenTheUserAndNativeScreens() throws Exception {
        SolroliaApplication app = SolroliaApplication.instance;
        // Setting tokenHead and userId directly gives the bridge a logged-in state to hand out.
        app.tokenHead = "Bearer t1";
        app.userId = "1";
        String wallet = "{\"data\":\"{\\\"AndroidNativePageName\\\":\\\"net.solrolia.ui.activity.myservice.MyWalletActivity\\\","
                + "\\\"choiceFragment\\\":\\\"couponFragment\\\"}\"}";
        // On the shop's own host, getToken returns tokenHead, and jumpNative starts the named
        // native activity with choiceFragment passed through.
        CommonHtmlActivity shop = open("https://shop.example/app/#/").get();
        callFromPage(shop, "solrolia.getToken", "{\"_dscbstub\":\"dscb1\"}");
        assertTrue(page(shop).getLastEvaluatedJavascript().contains("{\"code\":0,\"data\":\"Bearer t1\"}"));
        callFromPage(shop, "solrolia.jumpNative", wallet);
        assertEquals("couponFragment", shadowOf(app).getNextStartedActivity().getStringExtra("choiceFragment"));

        // The same calls from another host get an empty token and start nothing. Because
        // getNextStartedActivity removes the intent it returns, the single assertNull covers both
        // jumpNative and contactCustomer.
        CommonHtmlActivity other = open("https://elsewhere.test/page").get();
        callFromPage(other, "solrolia.getToken", "{\"_dscbstub\":\"dscb1\"}");
        assertTrue(page(other).getLastEvaluatedJavascript().contains("{\"code\":0,\"data\":\"\"}"));
        callFromPage(other, "solrolia.jumpNative", wallet);
        callFromPage(other, "solrolia.contactCustomer", "{\"data\":\"https://elsewhere.test/chat?id=1\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void navigationOpensTheMapAppOnceItIsInstalledAndItsMarketPageBefore() throws Exception {
        CommonHtmlActivity activity = open("https://shop.example/app/#/").get();
        String to = "{\"data\":\"{\\\"lat\\\":\\\"30.1\\\",\\\"lng\\\":\\\"120.2\\\"}\"}";
        // With the map app absent, the call opens its market page instead.
        callFromPage(activity, "solrolia.doNavigationWithEndLocation", to);
        assertEquals("market://details?id=com.autonavi.minimap", shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        // Once the package is installed in the shadow package manager, the same call gives a
        // navigation intent aimed at that package, with lat and lng sent as lat and lon.
        shadowOf(activity.getPackageManager()).installPackage(amap);
        callFromPage(activity, "solrolia.doNavigationWithEndLocation", to);
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        assertTrue(navigation.getDataString().startsWith("androidamap://navi?sourceApplication=amap&lat=30.1&lon=120.2"));
    }

    @Test
    public void pageClearsTheCacheOnTheWebViewsThread() throws Exception {
        CommonHtmlActivity activity = open("https://shop.example/app/#/").get();
        // The call runs on a separate thread named like the WebView's JavaBridge thread, and join
        // ensures it has returned before the first check.
        Thread javaBridge = new Thread(() -> {
            try {
                callBridge(activity, "solrolia.clearWebCache", "{\"_dscbstub\":\"dscb1\"}");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, "JavaBridge");
        javaBridge.start();
        javaBridge.join();
        // The cache is not yet cleared, so the bridge posted clearCache to the main looper rather
        // than calling it on the calling thread; the idle below runs it.
        assertFalse(page(activity).wasClearCacheCalled());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity).wasClearCacheCalled());
    }

    @Test
    public void reloadCarWaitsForThePageBridge() throws Exception {
        CommonHtmlActivity activity = open("https://shop.example/app/#/").get();
        // No script is evaluated in the page before its bridge script reports that it is ready.
        assertEquals(null, page(activity).getLastEvaluatedJavascript());
        // The "_dsb.dsinit" call marks the bridge ready, after which the reloadCar message is sent
        // through window._handleMessageFromNative.
        callFromPage(activity, "_dsb.dsinit", "{}");
        assertTrue(page(activity).getLastEvaluatedJavascript().startsWith("window._handleMessageFromNative({\"method\":\"reloadCar\""));
    }

    @Test
    public void closeEventFinishesThePage() {
        CommonHtmlActivity activity = open("https://shop.example/app/#/").get();
        JSONObject close = new JSONObject();
        close.put("closeHtmlActivity", "1");
        // The activity subscribes to the default EventBus, and a JsonHolder whose object has
        // closeHtmlActivity set to "1" finishes it; the check follows post with no looper idle.
        EventBus.getDefault().post(new JsonHolder(close));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webActivityAddsTheScheme() {
        Intent intent = new Intent(SolroliaApplication.instance, WebActivity.class)
                .putExtra("url", "shop.example/help").putExtra("title", "帮助");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("http://shop.example/help", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
