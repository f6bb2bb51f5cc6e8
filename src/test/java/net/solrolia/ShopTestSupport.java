package net.solrolia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.api.ApiService;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import common.util.StringUtils;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.pay.CheckstandActivity;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import shopserver.ShopServer;

/** The stand-in shop server for the tests, waiting for the app's network callbacks, and the host's taps. */
public final class ShopTestSupport {
    private static ShopServer server;

    private ShopTestSupport() {
    }

    /** Starts the server once and points the app's requests at it (the solrolia.server setting); utilcode gets this test's app. */
    public static synchronized ShopServer server() {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("solrolia.server", "http://127.0.0.1:" + server.port());
        }
        // utilcode keeps the first test's Application (and its activities) otherwise
        Utils.init(RuntimeEnvironment.getApplication());
        return server;
    }

    /** A fresh default bus: the old one keeps earlier tests' activities and a main-thread poster whose looper was reset. */
    public static void freshEventBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (requests answer on OkHttp's threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Waits, the main looper standing, until Alipay's answer reaches the checkstand's handler. */
    public static void awaitAnswer(CheckstandActivity checkstand) {
        long end = System.currentTimeMillis() + 10_000;
        while (!checkstand.handler.hasMessages(0)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from Alipay");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The data of a call to the server, made as the app makes it. */
    public static JSONObject post(String path, JSONObject params) {
        JSONObject[] data = new JSONObject[1];
        ApiClient.postString(SolroliaApplication.instance, "https://shop.example/api/app/" + path, params.toJSONString(), false,
                new ResultCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        data[0] = json.getJSONObject("data");
                    }

                    @Override
                    public void onFailure(int statusCode) {
                    }
                });
        await(() -> data[0] != null);
        return data[0];
    }

    /** Signs in as the password login screen does: the session's token head and the member id. */
    public static void login(String mobile) {
        JSONObject data = post("auth/login/pwd/v2", StringUtils.jsonOf("mobile", mobile, "password", AppUtils.digestHex("123456")));
        SolroliaApplication.instance.setTokenHead(data.getString("tokenHead") + data.getString("token"));
        SolroliaApplication.instance.setUserId(data.getJSONObject("member").getString("id"));
    }

    /** The signed-in member as the app loads it (sso/info). */
    public static JSONObject userInfo() {
        JSONObject[] info = new JSONObject[1];
        ApiService.getInstance().loadUserInfo(SolroliaApplication.instance, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                info[0] = json.getJSONObject("data");
            }

            @Override
            public void onFailure(int statusCode) {
            }
        });
        await(() -> info[0] != null);
        return info[0];
    }

    /**
     * Runs the main looper for about ms of fake time, a 16 ms frame at a time and at most 200 due tasks a frame:
     * the refresh header's spinner re-posts itself with no delay while it turns, so idle() would never return.
     */
    public static void pump(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < ms; t += 16) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int i = 0; i < 200 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
        }
    }

    /** Clicks a view and lets the debounced binding listeners take the next click. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the latest toast: the app's own (Toasty) puts it in a custom view. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Types digits on a six-slot virtual keypad (1-9 are keys 0-8, 0 is key 10). */
    public static void keypad(GridView grid, String digits) {
        for (char c : digits.toCharArray()) {
            int pos = c == '0' ? 10 : c - '1';
            grid.getOnItemClickListener().onItemClick(grid, null, pos, pos);
        }
    }
}
