/*
 * Robolectric tests for the wallet's coupon tab and for giving a coupon to another member, run
 * against ShopTestSupport's local server. login runs before each test and stores the token in the
 * application, so the screens' own requests act as the first member. call and unusedCoupons read
 * the server directly to confirm the effects. A successful give spends the coupon, so
 * NAME_ASCENDING order runs the refusal test, which still expects one unused coupon, before the
 * give test. The two give helpers open the give screen, type an account and confirm it through the
 * dialog that follows.
 */
package net.solrolia;

import static net.solrolia.ShopTestSupport.click;
import static net.solrolia.ShopTestSupport.await;
import static net.solrolia.ShopTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CouponBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.coupon.CouponGiveActivity;
import net.solrolia.ui.activity.coupon.CouponGiveResultActivity;
import net.solrolia.ui.activity.myservice.MyWalletActivity;
import net.solrolia.ui.fragment.MineFragment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The wallet's coupon tab and giving coupon 801 of 13800000001 to another mobile. The give spends the
 * coupon on the server, so the refusals (named to sort first) run before it. The wallet's balance tab
 * starts a refresh whose header stays put, as in WalletTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WalletTest.StillRefreshHeader.class, instrumentedPackages = "app.refresh")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CouponGiveTest {
    /**
     * One client for every direct call; OkHttpClient pools its own connections.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    @Before
    public void login() throws Exception {
        ShopTestSupport.server();
        // The password goes out as a 32-character, zero-padded lowercase hex MD5 digest.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("123456".getBytes(StandardCharsets.UTF_8))));
        // The login request carries an empty Authorization header; the stored value gets the
        // Bearer prefix the screens send.
        SolroliaApplication.instance.tokenHead = "Bearer " + call("auth/login/pwd/v2", "{\"mobile\":\"13800000001\",\"password\":\"" + md5 + "\"}", "")
                .getJSONObject("data").getString("token");
    }

    /**
     * Unlike the cart test's helper, the caller passes the full Authorization value. The response
     * is closed after its body is read.
     */
    private static JSONObject call(String path, String json, String tokenHead) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + ShopTestSupport.server().port() + "/api/app/" + path)
                .header("Authorization", tokenHead).post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    private static int unusedCoupons() throws Exception {
        // couponCounts counts the member's unused coupons: 1 before the give and 0 after it.
        return call("sso/getCouponAndClaim", "{}", SolroliaApplication.instance.tokenHead).getJSONObject("data").getIntValue("couponCounts");
    }

    /** The give screen for the user's coupon 801 (满减券, 10 off 99), then the account typed and the give confirmed. */
    private static CouponGiveActivity give(String account) {
        // Filled by hand with the fields the give screen shows, then passed under the "bean" extra
        // the way the wallet passes it.
        CouponBean coupon = new CouponBean();
        coupon.id = "801";
        coupon.title = "满减券";
        coupon.amount = "10";
        coupon.minSpend = "99";
        coupon.startDate = "2024-05-01";
        coupon.endDate = "2030-12-31";
        CouponGiveActivity screen = Robolectric.buildActivity(CouponGiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponGiveActivity.class).putExtra("bean", coupon)).setup().get();
        // Types the account and confirms on the new screen, which is returned for checks.
        give(screen, account);
        return screen;
    }

    /** The account typed on the give screen and the give confirmed. */
    private static void give(CouponGiveActivity screen, String account) {
        ((TextView) screen.findViewById(R.id.editAccount)).setText(account);
        // A blank account is refused before any dialog, so only a typed account has a confirmation
        // dialog to accept.
        click(screen.findViewById(R.id.buttonOk));
        if (!account.isEmpty()) {
            Dialog confirm = ShadowDialog.getLatestDialog();
            // The confirmation must name the typed account before it is accepted.
            assertTrue(((TextView) confirm.findViewById(R.id.textMsg)).getText().toString().contains(account));
            click(confirm.findViewById(R.id.buttonOk));
        }
    }

    private static String dialogMessage() {
        // Returns an empty string while no dialog is showing, so an await condition can poll it
        // before the reply arrives.
        Dialog d = ShadowDialog.getLatestDialog();
        TextView msg = d == null || !d.isShowing() ? null : d.findViewById(R.id.textMsg);
        return msg == null ? "" : msg.getText().toString();
    }

    @Test
    public void aBlankAccountAsksForOneAndAnUnknownMobileIsRefused() throws Exception {
        CouponGiveActivity screen = give("");
        // A blank account gets a toast and no dialog at all.
        assertEquals("请输入对方的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        screen = give("13700000009");
        // An unknown mobile is refused by the server in a dialog; the screen stays open, nothing
        // else starts, and the coupon stays unused.
        await(() -> dialogMessage().equals("该账号不存在"));
        assertFalse(screen.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, unusedCoupons());
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView creates rows only during layout, so the list is measured and laid out at a
        // fixed size first; each call lays out again, which picks up a reloaded adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition gives null for a position without a laid-out row.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Mine tab, my wallet, its coupon tab: the cards in their states; the usable one given away through the give screen shows as given. */
    @Test
    public void walletCouponTabGivesACouponAwayAndShowsItGiven() throws Exception {
        // MineFragment is hosted alone, as in the cart test.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // The balance entry starts the wallet; Robolectric only records the intent, so the wallet
        // is built from it.
        click(mine.requireView().findViewById(R.id.ll_balance));
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class, nextStarted()).setup();
        // tab1 is the coupon tab; its three cards arrive by request, hence the wait.
        click(wallet.get().findViewById(R.id.tab1));
        RecyclerView list = wallet.get().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        View usable = row(list, 0), used = row(list, 1), expired = row(list, 2);
        assertEquals("10", text(usable, R.id.tv_rmb_jine));
        assertEquals("满99元可用", text(usable, R.id.tv_manjian));
        assertEquals("满减券", text(usable, R.id.tv_yhqtitle));
        // The date line joins the start and end dates with a dash.
        assertEquals("2024-05-01-2030-12-31", text(usable, R.id.tv_yhqdate));
        // Only the usable card has a give button and no status stamp; used and expired cards show
        // their stamps, checked by the resource each drawable came from.
        assertEquals(View.VISIBLE, usable.findViewById(R.id.buttonGive).getVisibility());
        assertEquals(View.GONE, usable.findViewById(R.id.iv_status).getVisibility());
        assertEquals(R.mipmap.have_used, shadowOf(((ImageView) used.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.have_expired, shadowOf(((ImageView) expired.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, expired.findViewById(R.id.buttonGive).getVisibility());

        click(usable.findViewById(R.id.buttonGive));
        Intent giveIntent = nextStarted();
        // The wallet passes coupon 801 to the give screen as a serializable "bean".
        assertEquals("801", ((CouponBean) giveIntent.getSerializableExtra("bean")).id);
        CouponGiveActivity screen = Robolectric.buildActivity(CouponGiveActivity.class, giveIntent).setup().get();
        assertEquals("满99元可用", text(screen.getWindow().getDecorView(), R.id.tv_manjian));
        give(screen, "13900000002");
        // A successful give finishes the screen and starts the result screen, whose message names
        // the recipient.
        await(screen::isFinishing);
        Intent next = nextStarted();
        assertEquals(CouponGiveResultActivity.class.getName(), next.getComponent().getClassName());
        CouponGiveResultActivity result = Robolectric.buildActivity(CouponGiveResultActivity.class, next).setup().get();
        assertEquals("您已成功将购物券转赠给13900000002的优选APP用户", ((TextView) result.findViewById(R.id.textMsg)).getText().toString());
        assertEquals(0, unusedCoupons());

        // Pausing and resuming the wallet makes it reload, so the first card shows its new state.
        wallet.pause().resume();
        await(() -> row(list, 0).findViewById(R.id.iv_status).getVisibility() == View.VISIBLE);
        // The given coupon now carries the given stamp and no longer offers a give button.
        assertEquals(R.mipmap.have_given, shadowOf(((ImageView) row(list, 0).findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.buttonGive).getVisibility());
    }
}
