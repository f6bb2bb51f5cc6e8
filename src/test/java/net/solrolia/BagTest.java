/*
 * Drives the offline shop's product page and bag under Robolectric, with the fixed account
 * 13800000001 signed in. Before each test the login is done directly over HTTP and its token is
 * set on the application. The static CartStore is also emptied, so no item or start time is left
 * from an earlier test. Helpers open product 901 of shop 9, put it in the bag, lay out the bag's
 * list to reach its rows, and read the total. Tests then click and check CartStore, the shown
 * texts and the next started intent. Ordering ends in CommonHtmlActivity, with the chosen goods
 * stored under web_storegoods.
 */
package net.solrolia;

import static net.solrolia.ShopTestSupport.click;
import static net.solrolia.ShopTestSupport.nextStarted;
import static net.solrolia.ShopTestSupport.toast;
import static net.solrolia.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.JsBridge;
import app.ui.bag.BagPlayerState;
import app.ui.bag.CartStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;

import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.bag.BagInfoActivity;
import net.solrolia.ui.activity.bag.BagListActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The offline shop's bag: the scanned product page (BagInfoActivity) and the bag (BagListActivity), as 13800000001. */
@RunWith(RobolectricTestRunner.class)
public class BagTest {
    @Before
    public void loginWithAnEmptyBag() throws Exception {
        ShopTestSupport.server();
        // %032x keeps leading zeros, which BigInteger drops, so a digest starting with a zero
        // nibble still has 32 digits; the signum 1 makes the bytes read as a positive number.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("123456".getBytes(StandardCharsets.UTF_8))));
        // Posted straight to the test server's port, without any login screen.
        Request request = new Request.Builder().url("http://127.0.0.1:" + ShopTestSupport.server().port() + "/api/app/auth/login/pwd/v2")
                .post(RequestBody.create("{\"mobile\":\"13800000001\",\"password\":\"" + md5 + "\"}", MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Only data.token is kept, with the "Bearer " prefix the account tests expect in
            // tokenHead.
            SolroliaApplication.instance.tokenHead = "Bearer " + JSON.parseObject(response.body().string()).getJSONObject("data").getString("token");
        }
        // CartStore is static, so both the items and startMillis are reset.
        CartStore.cart.clear();
        CartStore.startMillis = 0;
    }

    private static String text(View root, int id) {
        // Assumes the id exists and is a TextView; otherwise it throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The product page as QrcodeScanActivity opens it for the code #xxsp;9;901;1, once the scan has answered. */
    private static BagInfoActivity scanned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BagInfoActivity.class)
                .putExtra("shopId", "9").putExtra("productId", "901").putExtra("skuStatus", "1");
        BagInfoActivity info = Robolectric.buildActivity(BagInfoActivity.class, intent).setup().get();
        // labelData1 turns non-empty once the product answer is shown.
        await(() -> text(info.getWindow().getDecorView(), R.id.labelData1).length() > 0);
        return info;
    }

    /** Puts 901 in the bag from its product page and opens the bag as the mine tab's bag icon does. */
    private static BagListActivity bagWithOneJuice() {
        BagInfoActivity info = scanned();
        click(info.findViewById(R.id.buttonAddBag));
        await(() -> CartStore.cart.size() == 1);
        // The bag is opened with no extras.
        return Robolectric.buildActivity(BagListActivity.class, new Intent(RuntimeEnvironment.getApplication(), BagListActivity.class)).setup().get();
    }

    private static View row(BagListActivity bag, int position) {
        RecyclerView list = bag.findViewById(R.id.recyclerView);
        // An exact 1080 by 1920 measure and layout makes the list create and bind its visible
        // rows; without it findViewHolderForAdapterPosition finds no holder. Calling row again
        // after a change gives the row as now bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String total(BagListActivity bag) {
        return text(bag.getWindow().getDecorView(), R.id.textAllPrice);
    }

    private static void chooseInPayDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The pay choice dialog must be showing before one of its buttons is clicked.
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(button));
    }

    @Test
    public void scannedProductShowsItsSpecsAndGoesIntoTheBag() {
        BagInfoActivity info = scanned();
        View page = info.getWindow().getDecorView();
        assertEquals("12mm", text(page, R.id.labelData1));
        assertEquals("400PPM", text(page, R.id.labelData2));
        // labelData4 shows the placeholder "--".
        assertEquals("--", text(page, R.id.labelData4));
        // The video URL is the server base from the solrolia.server property plus the product's
        // media path.
        assertEquals(System.getProperty("solrolia.server") + "/media/op901.mp4", BagPlayerState.INSTANCE.getVideoUrl());
        // The countdown is hidden while the bag is empty.
        assertEquals(View.GONE, info.findViewById(R.id.viewTime).getVisibility());

        click(info.findViewById(R.id.buttonAddBag));
        await(() -> CartStore.cart.size() == 1);
        assertEquals("已放入购物袋，请尽快支付！", toast());
        assertEquals("901", CartStore.cart.get(0).getProductId());
        assertEquals("鲜榨橙汁", CartStore.cart.get(0).getOfflineProductName());
        assertEquals("1", CartStore.cart.get(0).getSkuStatus());
        await(() -> info.findViewById(R.id.viewTime).getVisibility() == View.VISIBLE);
        // The countdown starts just under an hour, so right after adding it reads 59:.
        assertTrue(text(page, R.id.textTime).startsWith("59:"));

        click(info.findViewById(R.id.viewTime));
        assertEquals(BagListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void bagListsTheItemWithItsSelectedTotal() {
        BagListActivity bag = bagWithOneJuice();
        View row = row(bag, 0);
        assertEquals("鲜榨橙汁", text(row, R.id.textName));
        assertEquals("500ml", text(row, R.id.textSku));
        assertEquals("12.00", text(row, R.id.textPrice));
        assertEquals("1", text(row, R.id.editCount));
        // Minus is disabled at count 1.
        assertFalse(row.findViewById(R.id.imageSub).isEnabled());
        assertEquals("12.00", total(bag));
        // With its only item selected, select-all is selected too.
        assertTrue(bag.findViewById(R.id.toggleAll).isSelected());
    }

    @Test
    public void plusMinusAndTypedCountChangeTheTotal() {
        BagListActivity bag = bagWithOneJuice();
        click(row(bag, 0).findViewById(R.id.imageAdd));
        assertEquals(2, CartStore.cart.get(0).getNum());
        // The total is price times count: 12.00 × 2 = 24.00.
        assertEquals("24.00", total(bag));
        assertTrue(row(bag, 0).findViewById(R.id.imageSub).isEnabled());

        click(row(bag, 0).findViewById(R.id.imageSub));
        assertEquals("12.00", total(bag));

        ((TextView) row(bag, 0).findViewById(R.id.editCount)).setText("3");
        // A typed count counts too: 3 × 12.00 = 36.00.
        assertEquals("36.00", total(bag));
        ((TextView) row(bag, 0).findViewById(R.id.editCount)).setText("0");
        // A typed 0 is not kept: the field goes back to 1 and the total to 12.00.
        assertEquals("1", text(row(bag, 0), R.id.editCount));
        assertEquals("12.00", total(bag));
    }

    @Test
    public void deleteEmptiesTheBagAndSettlingThenIsRefused() {
        BagListActivity bag = bagWithOneJuice();
        click(row(bag, 0).findViewById(R.id.buttonDelete));
        assertTrue(CartStore.cart.isEmpty());
        assertEquals("0.00", total(bag));
        ArrayList<View> empty = new ArrayList<>();
        // The empty bag shows a single placeholder row at position 0 with this text.
        row(bag, 0).findViewsWithText(empty, "购物袋是空的", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, empty.size());
        click(bag.findViewById(R.id.buttonSubmit));
        // Settling an empty bag is refused before any pay dialog.
        assertEquals("购物袋为空", toast());
    }

    @Test
    public void payingTheBagHandsTheSelectionToTheOrderPageWhichEmptiesAndClosesIt() {
        BagListActivity bag = bagWithOneJuice();
        click(row(bag, 0).findViewById(R.id.imageAdd));
        click(bag.findViewById(R.id.buttonSubmit));
        // The bar option leads to payway=1; buyNowFromTheProductPageOrdersJustThatItem uses the
        // self option for payway=0.
        chooseInPayDialog(R.id.buttonPayBar);
        Intent order = nextStarted();
        assertEquals(CommonHtmlActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getStringExtra("extraUrl").endsWith("/app/#/store/sureOrder?payway=1"));
        // The selection reaches the order page through the stored web_storegoods array, with the
        // bag's count of 2.
        JSONObject goods = JSON.parseArray(SolroliaApplication.getSpString("web_storegoods")).getJSONObject(0);
        assertEquals("901", goods.getString("offlineProductId"));
        assertEquals(2, goods.getIntValue("num"));

        // Plays the order page's bridge call; idle runs what it posts, after which the bag is
        // empty and closed.
        new JsBridge(bag).removeData("storegoods");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CartStore.cart.isEmpty());
        assertTrue(bag.isFinishing());
    }

    @Test
    public void buyNowFromTheProductPageOrdersJustThatItem() {
        BagInfoActivity info = scanned();
        click(info.findViewById(R.id.buttonSubmitOrder));
        chooseInPayDialog(R.id.buttonPaySelf);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(nextStarted().getStringExtra("extraUrl").endsWith("/app/#/store/sureOrder?payway=0"));
        assertEquals("901", JSON.parseArray(SolroliaApplication.getSpString("web_storegoods")).getJSONObject(0).getString("offlineProductId"));
        // Buy now orders just the shown item without putting it in the bag.
        assertTrue(CartStore.cart.isEmpty());
    }

    @Test
    public void selectionFollowsRowTapsAndSelectAllAndNothingSelectedIsNotSettled() {
        BagListActivity bag = bagWithOneJuice();
        click(bag.findViewById(R.id.toggleAll));
        // Turning select-all off clears the item's selection, so the total is 0.00.
        assertFalse(CartStore.cart.get(0).isSelect());
        assertEquals("0.00", total(bag));
        click(bag.findViewById(R.id.buttonSubmit));
        assertEquals("请选择结算商品", toast());

        View row = row(bag, 0);
        RecyclerView list = bag.findViewById(R.id.recyclerView);
        // A point halfway across the row and two pixels below its top.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + 2;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 10 ms apart make a tap that the list passes to the row;
        // idle runs what the tap posts.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CartStore.cart.get(0).isSelect());
        assertEquals("12.00", total(bag));
        // Selecting the only item by hand turns select-all back on.
        assertTrue(bag.findViewById(R.id.toggleAll).isSelected());
    }

    @Test
    public void addingTheSameProductAgainCountsItUp() throws Exception {
        BagInfoActivity info = scanned();
        click(info.findViewById(R.id.buttonAddBag));
        await(() -> CartStore.cart.size() == 1);
        // Sleeps on the wall clock, so 600 ms have really passed before the second add.
        Thread.sleep(600);
        click(info.findViewById(R.id.buttonAddBag));
        await(() -> CartStore.cart.get(0).getNum() == 2);
        // The same product raises the existing entry's count instead of adding a second entry.
        assertEquals(1, CartStore.cart.size());
    }
}
