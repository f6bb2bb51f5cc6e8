package net.solrolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import com.blankj.utilcode.util.Utils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.listener.GuidePageFragment;
import app.listener.PrivateSaleFragment;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.LinkPageActivity;
import net.solrolia.ui.activity.LoginActivity;
import net.solrolia.ui.activity.MainActivity;
import net.solrolia.ui.activity.PrivateSaleDetailActivity;
import net.solrolia.ui.activity.SplashActivity;
import net.solrolia.ui.fragment.WorthFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** The main shell: start routing after consent, the guide pages, MainActivity's tabs, the Worth and private-sale tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void startServer() {
        ShopTestSupport.server();
        // utilcode keeps the first test's application; ActivityUtils must see this test's activities
        Utils.init(RuntimeEnvironment.getApplication());
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("solrolia", Context.MODE_PRIVATE);
    }

    /**
     * Runs the main looper for about ms of fake time, a 16 ms frame at a time and at most 200 due
     * tasks a frame: the refresh header's spinner re-posts itself with no delay while it turns, so
     * idle() would never return once a list is refreshing.
     */
    private static void pump(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long t = 0; t < ms; t += 16) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int i = 0; i < 200 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
        }
    }

    private static void idle() {
        pump(16);
    }

    /** Pumps the main looper until the condition holds (the server answers on OkHttp's threads). */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in 10 s", System.currentTimeMillis() < end);
            pump(48);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks a tab; the binding's debounced listener takes the next click only once the looper has run. */
    private static void clickTab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    @Test
    public void guideLastPageStoresFlagAndOpensMain() {
        LinkPageActivity guide = Robolectric.buildActivity(LinkPageActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.id_page);
        assertEquals(3, pager.getAdapter().getCount());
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
        prefs().edit().putString("isPrivacyShow", "1").putString("showLinkPage", "1").commit();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("solrolia://open?productId=101"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        pump(800);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("101", main.getStringExtra("productId"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashDisagreeStoresRefusalAndCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        pump(800);
        assertTrue(splash.privacyPopup.isShowing());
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

        clickTab(main, R.id.ll_worth_buying);
        assertTrue(main.worthFragment.isVisible());
        assertTrue(main.homeFragment.isHidden());
        assertTrue(main.tvWorthBuying.isSelected());
        assertFalse(main.tvHomepage.isSelected());

        clickTab(main, R.id.ll_private_sale);
        assertTrue(main.privateSaleFragment instanceof PrivateSaleFragment);
        assertTrue(main.privateSaleFragment.isVisible());
        assertTrue(main.worthFragment.isHidden());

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
        await(() -> worth.adapter.getItemCount() == 5);
        RecyclerView list = worth.mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(worth.items.get(0).title, ((TextView) first.findViewById(R.id.tv_worth_buying)).getText().toString());
        assertFalse(worth.items.get(0).title.isEmpty());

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

        RecyclerView list = root.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(PrivateSaleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("701", detail.getStringExtra("id"));
        assertEquals("101", detail.getStringExtra("productId"));
    }
}
