/*
 * Drives the app's start screens and MainActivity under Robolectric against a local HTTP server
 * that is started before each test. Each test builds an activity and lets its work run, either by
 * pumping the main looper (idle, settle) or by polling a condition while the server answers on
 * OkHttp's threads (await). It then checks views, SharedPreferences, the intents read back through
 * nextStarted, dialogs and toasts. login posts credentials straight to the server and copies the
 * token, id and VIP flag into SolroliaApplication.instance, so it must run before the activity is
 * built for the session to apply.
 */
package net.solrolia;

import static net.solrolia.ShopTestSupport.pump;
import static net.solrolia.ShopTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.listener.GuidePageFragment;
import app.listener.PrivateSaleFragment;
import app.model.JsonHolder;
import app.popup.ActiveDialog;
import app.ui.bag.CartStore;
import app.ui.callback.ExitAppTask;
import app.update.ApiClient;
import app.update.ResultCallback;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.bean.BagBean;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.LinkPageActivity;
import net.solrolia.ui.activity.LoginActivity;
import net.solrolia.ui.activity.MainActivity;
import net.solrolia.ui.activity.PrivateSaleDetailActivity;
import net.solrolia.ui.activity.SplashActivity;
import net.solrolia.ui.activity.pay.PayResultActivity;
import net.solrolia.ui.fragment.WorthFragment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * The main shell: start routing after consent, the guide pages, MainActivity's tabs, the Worth and private-sale tabs,
 * its start loads, cart badge, banners, VIP upsell, events, deep links and exit; the pay result's coupon tip and VIP popup.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Runs before every test, so the server is up before any screen under test sends a request.
     */
    @Before
    public void startServer() {
        ShopTestSupport.server();
    }

    /**
     * Opens the same SharedPreferences file, named solrolia, in which the tests check the app's
     * flags such as showLinkPage and isPrivacyShow.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("solrolia", Context.MODE_PRIVATE);
    }

    /**
     * A short pump used after clicks and events, where the work is posted to the main looper and
     * no server answer is awaited.
     */
    private static void idle() {
        pump(16);
    }

    /** Pumps the main looper until the condition holds (the server answers on OkHttp's threads). */
    private static void await(BooleanSupplier condition) {
        // The deadline uses real wall-clock time, not Robolectric's paused clock, because the
        // answers arrive on real threads; a condition still false after 10,000 ms fails the
        // assertion with its message.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in 10 s", System.currentTimeMillis() < end);
            // Each round pumps the looper so callbacks posted from OkHttp's threads run, then
            // sleeps 20 ms to give those threads time to deliver.
            pump(48);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it; the loop still ends through
                // the deadline assertion.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Clicks a tab; the binding's debounced listener takes the next click only once the looper has run. */
    private static void clickTab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /** Logs in on the server as MineTest does and hands the session to the app; the home banner counts as seen. */
    private static void login(String mobile) throws Exception {
        // Hashes the fixed password: BigInteger with signum 1 reads the 16 digest bytes as a
        // positive number, and %032x prints it as 32 lower-case hex digits, keeping the leading
        // zeros that a plain toString(16) would drop.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("123456".getBytes(StandardCharsets.UTF_8))));
        // The request uses its own OkHttpClient rather than the app's ApiClient, so the app learns
        // of the session only through the fields set below.
        Request request = new Request.Builder().url("http://127.0.0.1:" + ShopTestSupport.server().port() + "/api/app/auth/login/pwd/v2")
                .post(RequestBody.create("{\"mobile\":\"" + mobile + "\",\"password\":\"" + md5 + "\"}", MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Reads data.token and data.member from the reply; a reply without data makes
            // getJSONObject return null, and the next line then fails the test with a
            // NullPointerException.
            JSONObject data = JSON.parseObject(response.body().string()).getJSONObject("data");
            SolroliaApplication app = SolroliaApplication.instance;
            app.token = data.getString("token");
            // tokenHead holds the header form, Bearer plus a space plus the token; vip keeps the
            // server's string, which decides whether MainActivity offers the VIP upsell.
            app.tokenHead = "Bearer " + app.token;
            app.userId = data.getJSONObject("member").getString("id");
            app.vip = data.getJSONObject("member").getString("vip");
        }
        // Marks the banner as already reminded so that later ShadowDialog.getLatestDialog() checks
        // are not answered by the banner; the banner test sets it back to false after logging in.
        ActiveDialog.isReminded = true;
    }

    /** Lets the app's requests answer for about half a second of real time. */
    private static void settle() throws InterruptedException {
        // Ten rounds of a pump plus a 50 ms sleep, for checks that something did not happen, which
        // await cannot wait for.
        for (int i = 0; i < 10; i++) {
            pump(48);
            Thread.sleep(50);
        }
    }

    /** The cart badge's count: the stand-in QBadgeView keeps it to itself. */
    private static int badge(MainActivity main) {
        // Reads the private int field number by reflection; getDeclaredField searches only the
        // runtime class itself, and any lookup or access failure becomes an IllegalStateException
        // that fails the test.
        try {
            java.lang.reflect.Field number = main.cartBadge.getClass().getDeclaredField("number");
            number.setAccessible(true);
            return number.getInt(main.cartBadge);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Wraps one key and value in a JSONObject inside a JsonHolder and posts it on the default
     * EventBus, then idles so that handling posted to the main looper has run before the test
     * asserts.
     */
    private static void post(String key, String value) {
        EventBus.getDefault().post(new JsonHolder(new JSONObject().fluentPut(key, value)));
        idle();
    }

    @Test
    public void guideLastPageStoresFlagAndOpensMain() {
        LinkPageActivity guide = Robolectric.buildActivity(LinkPageActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.id_page);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last page without smooth scrolling and idles so the page-change handling
        // swaps the dots: dot 2 gets banner_on and dot 0 banner_off.
        pager.setCurrentItem(2, false);
        idle();
        assertEquals(R.mipmap.banner_on, shadowOf(guide.pageLayout.dots[2].getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.banner_off, shadowOf(guide.pageLayout.dots[0].getDrawable()).getCreatedFromResId());

        ((GuidePageFragment) guide.pageLayout.pages.get(2)).view.findViewById(R.id.id_ok).performClick();
        assertEquals("1", prefs().getString("showLinkPage", ""));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void splashAfterConsentOpensMainWithTheDeepLink() {
        // commit() writes synchronously, so SplashActivity reads both flags as already set and
        // goes straight on to MainActivity.
        prefs().edit().putString("isPrivacyShow", "1").putString("showLinkPage", "1").commit();
        // copied text that names the invite marker but carries no code
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText(null, "ttjInviteCode"));
        // The productId query parameter of the view intent's data Uri, 101 here, is expected back
        // as the productId extra of the started MainActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("solrolia://open?productId=101"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // A long pump, so that work the splash posts for later has run before the started intent
        // is read.
        pump(800);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("101", main.getStringExtra("productId"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashDisagreeStoresRefusalAndCloses() {
        // Nothing is stored before this build, so the splash shows its privacy popup instead of
        // moving on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        pump(800);
        assertTrue(splash.privacyPopup.isShowing());
        // Refusing dismisses the popup, stores isPrivacyShow as "0" and finishes the splash.
        splash.privacyPopup.getContentView().findViewById(R.id.btn_disagree).performClick();
        assertFalse(splash.privacyPopup.isShowing());
        assertEquals("0", prefs().getString("isPrivacyShow", ""));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tabsSwitchFragmentsAndCartNeedsLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(main.tvHomepage.isSelected());

        // Switching tabs hides the previous fragment rather than removing it, which is why the
        // home fragment reads as hidden and not detached.
        clickTab(main, R.id.ll_worth_buying);
        assertTrue(main.worthFragment.isVisible());
        assertTrue(main.homeFragment.isHidden());
        assertTrue(main.tvWorthBuying.isSelected());
        assertFalse(main.tvHomepage.isSelected());

        clickTab(main, R.id.ll_private_sale);
        assertTrue(main.privateSaleFragment instanceof PrivateSaleFragment);
        assertTrue(main.privateSaleFragment.isVisible());
        assertTrue(main.worthFragment.isHidden());

        // This test has no login, so the cart tab switches no fragment: it starts LoginActivity
        // with tagIndex "3", and the private-sale tab stays selected.
        clickTab(main, R.id.ll_shopping_cart);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("3", login.getStringExtra("tagIndex"));
        assertTrue(main.tvPrivateSale.isSelected());
    }

    @Test
    public void worthTabListsProductsAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        clickTab(main, R.id.ll_worth_buying);
        WorthFragment worth = (WorthFragment) main.worthFragment;
        // await rather than idle, because the list comes from the server; the seeded data yields 5
        // items.
        await(() -> worth.adapter.getItemCount() == 5);
        RecyclerView list = worth.mRecyclerView;
        // The adapter changed after the last layout, so an explicit measure and layout at 1080 by
        // 1920 binds the rows; without it findViewHolderForAdapterPosition(0) could return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(worth.items.get(0).title, ((TextView) first.findViewById(R.id.tv_worth_buying)).getText().toString());
        assertFalse(worth.items.get(0).title.isEmpty());

        // A row click builds extraUrl from the zdmInfo page plus the item's id, so an item with id
        // 5 would open ...zdmInfo?id=5 in CommonHtmlActivity.
        first.performClick();
        Intent page = nextStarted();
        assertEquals(CommonHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://mall.example/app/#/zdmInfo?id=" + worth.items.get(0).id, page.getStringExtra("extraUrl"));
    }

    @Test
    public void privateSaleTabListsSalesOnOfferSearchesAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        clickTab(main, R.id.ll_private_sale);
        PrivateSaleFragment sales = (PrivateSaleFragment) main.privateSaleFragment;
        // two of the three seeded sales are published and unsold
        await(() -> sales.getAdapter().getAdapter().getItemCount() == 2);

        View root = sales.requireView();
        ((EditText) root.findViewById(R.id.et_search)).setText("13900000002");
        root.findViewById(R.id.tv_search).performClick();
        await(() -> sales.getAdapter().getAdapter().getItemCount() == 1);
        assertEquals("701", sales.getAdapter().getItem(0).id);

        // Measured and laid out for the same reason as the worth list, so that row 0 has a view
        // holder to click.
        RecyclerView list = root.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(PrivateSaleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("701", detail.getStringExtra("id"));
        assertEquals("101", detail.getStringExtra("productId"));
    }

    @Test
    public void vipUpsellShowsItsGifToANonVipAndCloses() throws Exception {
        // Logging in as the non-VIP account makes MainActivity show its upsell dialog during
        // setup, which is why the dialog is read without any wait.
        login("13900000002");
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing());
        // The dialog shows at once, but its image is loaded by Glide off the main thread; await
        // polls until it is a GifDrawable, and the dialog must still be open afterwards.
        await(() -> ((android.widget.ImageView) vip.findViewById(R.id.imageView)).getDrawable() instanceof GifDrawable);
        assertTrue(vip.isShowing());
        vip.findViewById(R.id.vip_close).performClick();
        assertFalse(vip.isShowing());
    }

    @Test
    public void cartBadgeCountsTheServerCartAndFollowsEvents() throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 2 + 1 items in the seeded cart
        await(() -> badge(main) == 3);
        // a VIP is offered no upsell
        assertEquals(null, ShadowDialog.getLatestDialog());
        // clearBadge zeroes the count locally at once, while updateBadge asks the server again, so
        // the count of 3 comes back only through await.
        post("clearBadge", "1");
        assertEquals(0, badge(main));
        post("updateBadge", "1");
        await(() -> badge(main) == 3);
    }

    @Test
    public void startKeepsSettingsAndCardBalance() throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // only the activated card counts
        await(() -> main.application.unusedAmount == 86.5);
        // vipPrice is read from SharedPreferences through getStringPref, while groupPrice is a
        // field on the application that is read once vipPrice has arrived.
        await(() -> "99.00".equals(SolroliaApplication.getStringPref("vipPrice")));
        assertEquals("199.00", main.application.groupPrice);
    }

    @Test
    public void homeBannerShowsOncePerCampaignAndOpensItsPage() throws Exception {
        login("13800000001");
        // login set the flag to true, so it is reset here to let the banner show on this first
        // MainActivity.
        ActiveDialog.isReminded = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.popupHelper.getDialog().isShowing());
        // Showing the banner sets isReminded and stores the campaign id 7 under activeId1, the
        // record that keeps the second MainActivity below from showing it again.
        assertTrue(ActiveDialog.isReminded);
        assertEquals("7", SolroliaApplication.getStringPref("activeId1"));
        // Clicking the banner image closes the dialog and opens the campaign page, whose extraUrl
        // ends with activeDetail?type=1.
        main.popupHelper.getRootView().findViewById(R.id.imageActive).performClick();
        idle();
        assertFalse(main.popupHelper.getDialog().isShowing());
        Intent page = nextStarted();
        assertEquals(CommonHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("extraUrl").endsWith("/app/#/activeDetail?type=1"));

        // isReminded is cleared again, so only the stored activeId1 is left to keep the second
        // banner away.
        ActiveDialog.isReminded = false;
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the banner request goes out after the badge's
        await(() -> badge(again) == 3);
        // settle gives the banner reply time to arrive after the badge's; the dialog must still be
        // closed afterwards.
        settle();
        assertFalse(again.popupHelper.getDialog().isShowing());
    }

    @Test
    public void anHttpErrorReachesTheCallerOnTheMainThreadAsARefusalDoes() {
        // A one-element array lets the anonymous callback record its thread, since a captured
        // local variable must be effectively final.
        Thread[] failedOn = new Thread[1];
        // onSuccess is left empty because only the thread that onFailure runs on matters, and that
        // must be the main looper's thread, which await keeps pumping.
        ApiClient.postJson(SolroliaApplication.instance, "https://shop.example/api/app/noSuchPage", new JSONObject(), false, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject json) {
            }

            @Override
            public void onFailure(int statusCode) {
                failedOn[0] = Thread.currentThread();
            }
        });
        await(() -> failedOn[0] != null);
        assertEquals(Looper.getMainLooper().getThread(), failedOn[0]);
    }

    @Test
    public void backTwiceWithinThreeSecondsFinishesAllAndExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the fake clock starts near 0, as if the last back press were recent
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // The first press only shows the toast; the activity keeps running.
        main.onBackPressed();
        idle();
        assertEquals("再按一次退出程序", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(main.isFinishing());

        // A second press within three seconds finishes the activity and starts an ExitAppTask
        // thread.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // the exit task would end this JVM 1.5 s later: interrupting it skips the exit
        boolean exiting = false;
        // Thread.getAllStackTraces lists the live threads; each ExitAppTask among them is
        // interrupted, and at least one must be found.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ExitAppTask) {
                t.interrupt();
                exiting = true;
            }
        }
        assertTrue(exiting);
    }

    @Test
    public void deepLinkExtrasOpenTheWebPage() {
        // A start intent carrying productId makes MainActivity open the product page at once; a
        // jumpUrl delivered later through newIntent is passed on unchanged as extraUrl.
        Intent link = new Intent().putExtra("productId", "101");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        assertEquals("https://shop.example/app/#/?id=101", nextStarted().getStringExtra("extraUrl"));
        controller.newIntent(new Intent().putExtra("jumpUrl", "https://shop.example/app/#/news"));
        Intent page = nextStarted();
        assertEquals(CommonHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.example/app/#/news", page.getStringExtra("extraUrl"));
    }

    @Test
    public void eventsOpenAPageAndGoHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        clickTab(main, R.id.ll_worth_buying);
        // An extraUrl event opens CommonHtmlActivity with that URL unchanged, even while another
        // tab is showing.
        post("extraUrl", "https://mall.example/app/#/orderDetil?id=1002");
        Intent page = nextStarted();
        assertEquals(CommonHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://mall.example/app/#/orderDetil?id=1002", page.getStringExtra("extraUrl"));

        // goHome switches back from the worth tab to the home tab, hiding the worth fragment and
        // selecting the home label.
        post("goHome", "1");
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.worthFragment.isHidden());
        assertTrue(main.tvHomepage.isSelected());
    }

    @Test
    public void shoppingBagIsRestoredOnStart() {
        // saveCart persists both the cart and startMillis; clearing them in memory afterwards
        // shows that MainActivity's start reads them back, rather than the values surviving in the
        // static fields.
        BagBean item = new BagBean();
        item.setProductId("901");
        item.setNum(2);
        CartStore.cart = new ArrayList<>();
        CartStore.cart.add(item);
        CartStore.startMillis = 12345L;
        CartStore.saveCart();
        CartStore.cart = new ArrayList<>();
        CartStore.startMillis = 0L;

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, CartStore.cart.size());
        assertEquals("901", CartStore.cart.get(0).getProductId());
        assertEquals(2, CartStore.cart.get(0).getNum());
        assertEquals(12345L, CartStore.startMillis);
    }

    @Test
    public void paidOrderShowsTheCouponTipThatOpensItsPage() throws Exception {
        login("13800000001");
        // order 1002 is paid and over the tip amount
        Intent paid = new Intent().putExtra("orderId", "1002").putExtra("pay_type", "1");
        Robolectric.buildActivity(PayResultActivity.class, paid).setup();
        // The tip arrives only after the server replies, so the first await waits for any dialog
        // and the second for its image, loaded by Glide, to be a GIF.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        await(() -> ((android.widget.ImageView) tip.findViewById(R.id.imageActive)).getDrawable() instanceof GifDrawable);
        // Clicking the tip image closes it and opens the same activeDetail page that the home
        // banner opens.
        tip.findViewById(R.id.imageActive).performClick();
        idle();
        assertFalse(tip.isShowing());
        assertEquals("https://shop.example/app/#/activeDetail?type=1", nextStarted().getStringExtra("extraUrl"));
    }

    @Test
    public void becomingVipShowsTheVipPopupUntilClosed() throws Exception {
        login("13800000001");
        // the app still holds the user as not VIP; the server says VIP now
        SolroliaApplication.instance.vip = "0";
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, new Intent().putExtra("orderId", "1001")).setup().get();
        // vipPopup is created only after the server's answer, so the test waits for the field to
        // be set; it must then be showing, and its close view dismisses it.
        await(() -> result.vipPopup != null);
        assertTrue(result.vipPopup.isShowing());
        result.vipPopup.closeView.performClick();
        assertFalse(result.vipPopup.isShowing());
    }
}
