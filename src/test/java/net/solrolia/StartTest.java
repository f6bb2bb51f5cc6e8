/*
 * Walks the app's first start as a user would: the launcher screen and its privacy popup, the
 * guide pages, MainActivity and its tabs, then an SMS login triggered by the cart tab. Each screen
 * is built by hand from the intent the previous one started (nextStarted), and the main looper is
 * driven in fake time with pump rather than idled. texts and show collect every visible non-empty
 * text, depth-first, and print it per screen. The login reads the SMS code from the local server,
 * so the flow needs no real network.
 */
package net.solrolia;

import static net.solrolia.ShopTestSupport.pump;
import static net.solrolia.ShopTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.listener.GuidePageFragment;
import net.solrolia.ui.activity.LinkPageActivity;
import net.solrolia.ui.activity.LoginActivity;
import net.solrolia.ui.activity.MainActivity;
import net.solrolia.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start as the host runs it (the README's start command): the manifest's launcher on a first run, the
 * privacy popup, the guide pages, MainActivity and its five tabs, the cart and mine tabs after an SMS login.
 * Prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A hidden view ends the walk for its whole subtree, so children of a hidden parent are
     * skipped even if they are marked visible themselves.
     */
    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Prints the visible texts of a screen and returns them. */
    private static List<String> show(String screen, View root) {
        List<String> out = new ArrayList<>();
        texts(root, out);
        System.out.println("== " + screen + ": " + String.join(" | ", out));
        return out;
    }

    /**
     * The tab's fragment gets 600 ms of fake time to load before its texts are printed.
     */
    private static void clickTab(Activity main, int id, String name) {
        main.findViewById(id).performClick();
        pump(600);
        show("MainActivity, tab " + name, main.getWindow().getDecorView());
    }

    @Test
    public void launcherConsentGuideMainAndItsFiveTabs() throws Exception {
        // Started first so every request made during start-up goes to the local server.
        ShopTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();

        // The launch intent comes from the manifest's launcher entry, as a device would build it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The privacy popup is shown only after some fake time has passed, so it is checked after
        // the pump.
        pump(900);
        assertTrue(splash.privacyPopup.isShowing());
        show("privacy popup", splash.privacyPopup.getContentView());
        splash.privacyPopup.getContentView().findViewById(R.id.btn_agree).performClick();

        Intent guideIntent = nextStarted();
        assertEquals(LinkPageActivity.class.getName(), guideIntent.getComponent().getClassName());
        LinkPageActivity guide = Robolectric.buildActivity(LinkPageActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.id_page);
        // Jumping without smooth scroll puts the last page, which holds the confirm button, in
        // place at once.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        pump(100);
        show("guide, last page", guide.getWindow().getDecorView());
        ((GuidePageFragment) guide.pageLayout.pages.get(pager.getCurrentItem())).view.findViewById(R.id.id_ok).performClick();

        Intent mainIntent = nextStarted();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        // The controller is kept so the intent the login starts later can be delivered to this
        // same instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
        MainActivity main = controller.get();
        pump(1500);
        show("MainActivity, tab home", main.getWindow().getDecorView());
        assertTrue(main.homeFragment.isVisible());
        clickTab(main, R.id.ll_worth_buying, "worth");
        assertTrue(main.worthFragment.isVisible());
        clickTab(main, R.id.ll_private_sale, "private sale");
        assertTrue(main.privateSaleFragment.isVisible());

        // the cart tab asks a new user to log in first; the login hands the tab back to MainActivity
        main.findViewById(R.id.ll_shopping_cart).performClick();
        pump(100);
        Intent loginIntent = nextStarted();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        login.et_phone.setText("13800000001");
        login.tv_getCode.performClick();
        // Tapping get-code makes the server record a code for the number; the test waits until it
        // exists, then types it.
        ShopTestSupport.await(() -> ShopTestSupport.server().smsCode("13800000001", "1") != null);
        login.et_yzm.setText(ShopTestSupport.server().smsCode("13800000001", "1"));
        login.checkbox_xieyi.setChecked(true);
        pump(600);
        show("login", login.getWindow().getDecorView());
        login.findViewById(R.id.btn_login).performClick();
        // Login finishes only after the server accepts the code.
        ShopTestSupport.await(login::isFinishing);

        // The login's intent back to MainActivity reaches the existing instance through
        // onNewIntent, which then shows the cart tab.
        controller.newIntent(nextStarted());
        pump(1500);
        show("MainActivity, tab cart", main.getWindow().getDecorView());
        assertTrue(main.cartFragment.isVisible());
        clickTab(main, R.id.ll_mine, "mine");
        assertTrue(main.mineFragment.isVisible());
    }
}
