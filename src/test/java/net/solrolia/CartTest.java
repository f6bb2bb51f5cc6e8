/*
 * Robolectric tests that drive the cart tab fragment and the cart activity against a local HTTP
 * server from ShopTestSupport, checking both what the views show and what the server reports
 * afterwards. Before each test, freshCart logs in over plain OkHttp, gives the token to the
 * application so the app's own requests act for the same member, and rebuilds the cart through the
 * API. emptyCart clears the cart after each test. Taps go through click, which drains the main
 * looper, while await polls for results of background requests. call and serverCount read the
 * server directly, to prove that the app's requests took effect.
 */
package net.solrolia;

import static net.solrolia.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.CartProductAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.CartActivity;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.fragment.CartFragment;
import net.solrolia.ui.view.AmountView;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cart tab (CartFragment) and the cart screen (CartActivity) against the stand-in server, as user 13900000002. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Shared by all instances; OkHttpClient keeps its own connection pool, so one client serves
     * every direct call.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * Raw token from the login in freshCart; call adds the Bearer prefix itself and sends "Bearer
     * " with nothing after it while this is still null.
     */
    private String token;

    /** Logs in, empties the user's cart and puts in 101 (5斤装 ×2, store 1), 103 (×1, store 2) and 105 (out of stock: invalid). */
    @Before
    public void freshCart() throws Exception {
        // Must run before call, which builds every URL from this server's port.
        ShopTestSupport.server();
        // The password goes out as a lowercase hex MD5 digest: BigInteger(1, ...) reads the bytes
        // as a positive number so no minus sign appears, and %032x zero-pads so a digest with a
        // small leading byte still gives 32 characters.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("123456".getBytes(StandardCharsets.UTF_8))));
        token = call("auth/login/pwd/v2", "{\"mobile\":\"13900000002\",\"password\":\"" + md5 + "\"}").getJSONObject("data").getString("token");
        // The fragment and activity send tokenHead with their own requests, so they load the cart
        // built here.
        SolroliaApplication.instance.tokenHead = "Bearer " + token;
        // Clearing first keeps the counts exact even if an earlier run left items in the cart.
        call("CartItem/clear", "{}");
        call("CartItem/add", "{\"productId\":\"101\",\"productSkuId\":\"1011\",\"quantity\":\"2\"}");
        // With no quantity given, the server adds one unit, which the later counts depend on.
        call("CartItem/add", "{\"productId\":\"103\"}");
        call("CartItem/add", "{\"productId\":\"105\"}");
    }

    /** Leaves the user's cart as the seed has it: empty. */
    @After
    public void emptyCart() throws Exception {
        call("CartItem/clear", "{}");
    }

    /**
     * Posts JSON to the app API under the given path with the current token and returns the whole
     * parsed reply; callers pick out data. The body is read inside try-with-resources, so the
     * response is closed only after it has been consumed.
     */
    private JSONObject call(String path, String json) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + ShopTestSupport.server().port() + "/api/app/" + path)
                .header("Authorization", "Bearer " + (token == null ? "" : token))
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    private int serverCount() throws Exception {
        // getItemCount totals quantities, including the invalid line: the tests expect 3 after
        // clearing it, 5 after one increment and 2 after deleting product 101.
        return call("CartItem/getItemCount", "{}").getIntValue("data");
    }

    /** The cart tab as MainActivity shows it: added to its activity by a fragment transaction, loaded from the server. */
    private CartFragment cartTab() {
        // A bare FragmentActivity hosts the fragment, so no other tab of the app loads alongside
        // it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CartFragment fragment = new CartFragment();
        // commitNow runs the transaction synchronously, so the fragment's view exists as soon as
        // this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The cart list and the guess-you-like list arrive by separate requests, and the tests
        // read both.
        await(() -> fragment.cartAdapter != null && fragment.guessLikeList.size() > 0);
        return fragment;
    }

    private static void click(View view) {
        view.performClick();
        // idle runs everything the tap posted to the main looper before the next assertion; server
        // replies still need await.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cartTabListsTheServersItemsByStoreAndClearsInvalidOnes() throws Exception {
        CartFragment cart = cartTab();
        // One group per store: 101 and 103 sit in different stores, and the invalid 105 forms no
        // group but is counted in tv_useless.
        assertEquals(2, cart.cartAdapter.getCount());
        View store = cart.cartAdapter.getView(0, null, cart.lv_product);
        assertEquals("绿野果园", ((TextView) store.findViewById(R.id.store_title)).getText().toString());
        // getChildAdapter(0) holds the first store's products; a null convertView makes the
        // adapter inflate and bind a new row for item 0.
        View row = cart.cartAdapter.getChildAdapter(0).getView(0, null, cart.lv_product);
        assertEquals("烟台红富士苹果 5斤装", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("5斤装", ((TextView) row.findViewById(R.id.tv_guige)).getText().toString());
        // tv_money shows the unit price with two decimals, not the line total.
        assertEquals("39.90", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        View guess = cart.guessLikeAdapter.getView(0, null, cart.mContentLv);
        assertTrue(((TextView) guess.findViewById(R.id.tv_goods)).getText().length() > 0);
        assertEquals("已失效宝贝1件", cart.tv_useless.getText().toString());
        assertEquals(View.VISIBLE, cart.rl_useless.getVisibility());

        // Clearing invalid items waits on a server reply, so the hidden panel is awaited before
        // the count is checked.
        click(cart.getView().findViewById(R.id.tv_clear));
        await(() -> cart.rl_useless.getVisibility() == View.GONE);
        // 3 is the 2 units of 101 plus the 1 of 103, once the invalid 105 is gone.
        assertEquals(3, serverCount());
    }

    @Test
    public void selectingAnItemTotalsItAndChecksOutWithItsSku() throws Exception {
        CartFragment cart = cartTab();
        View row = cart.cartAdapter.getChildAdapter(0).getView(0, null, cart.lv_product);
        // Ticking the row selects the line; the total is unit price times quantity, 39.90 × 2 =
        // 79.80, and the button counts the selected lines.
        click(row.findViewById(R.id.checkbox_dian));
        assertEquals("79.80", cart.tv_price.getText().toString());
        assertEquals("去结算(1)", cart.btn_end.getText().toString());

        click(cart.btn_end);
        // Checkout opens no native screen; it starts CommonHtmlActivity with a URL that carries
        // the selection.
        Intent next = shadowOf(SolroliaApplication.instance).getNextStartedActivity();
        assertEquals(CommonHtmlActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("extraUrl");
        // The URL must name SKU 1011 and list the selected cart item id followed by a comma; the
        // URL is passed as the message so a failure prints it.
        assertTrue(url, url.contains("\"skuId\":\"1011\"") && url.contains("&idlist=" + cart.selectedIds.get(0) + ","));
    }

    @Test
    public void checkoutWithNothingSelectedOpensNothing() {
        CartFragment cart = cartTab();
        // With nothing selected, the tap must start no activity and leave the total at 0.00.
        click(cart.btn_end);
        assertNull(shadowOf(SolroliaApplication.instance).getNextStartedActivity());
        assertEquals("0.00", cart.tv_price.getText().toString());
    }

    @Test
    public void quantityStepperUpdatesTheServersCount() throws Exception {
        CartFragment cart = cartTab();
        View row = cart.cartAdapter.getChildAdapter(0).getView(0, null, cart.lv_product);
        // The increase button raises the quantity by one and sends it to the server, so the
        // server's count is polled.
        click(row.findViewById(R.id.btnIncrease));
        await(() -> {
            try {
                // 5 is 101 raised from 2 to 3, plus 1 of 103 and 1 of the invalid 105.
                return serverCount() == 5;
            } catch (Exception e) {
                // The await condition cannot throw checked exceptions, so a failed request is
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        // The row's model holds the new quantity as a string.
        assertEquals("3", cart.storeGroups.get(0).items.get(0).quantity);

        // more digits than an int holds are capped at the stepper's maximum
        AmountView stepper = row.findViewById(R.id.amount_view);
        // Eleven digits cannot be parsed as an int; the stepper puts its maximum in the field
        // instead.
        stepper.amountInput.setText("12345678901");
        assertEquals(String.valueOf(stepper.maxAmount), stepper.amountInput.getText().toString());
    }

    @Test
    public void deletingTheSelectedItemInManageModeRemovesItOnTheServer() throws Exception {
        CartFragment cart = cartTab();
        View row = cart.cartAdapter.getChildAdapter(0).getView(0, null, cart.lv_product);
        click(row.findViewById(R.id.checkbox_dian));
        // Manage mode turns the checkout button into a delete button that still counts the
        // selection.
        click(cart.tv_manager);
        assertEquals("删除(1)", cart.btn_end.getText().toString());
        click(cart.btn_end);
        // Only the other store's group remains once the reply is in.
        await(() -> cart.cartAdapter.getCount() == 1);
        // What remains is one unit of 103 and one of the invalid 105.
        assertEquals(2, serverCount());
    }

    @Test
    public void selectAllAndDeleteClearsTheCart() throws Exception {
        CartFragment cart = cartTab();
        click(cart.checkbox_all);
        // Select all picks both valid lines; the invalid one is not counted.
        assertEquals("去结算(2)", cart.btn_end.getText().toString());
        click(cart.tv_manager);
        click(cart.btn_end);
        // Once the cart is empty, the no-data view appears and the bottom bar with the total and
        // button is hidden.
        await(() -> cart.ll_nodata.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.rl_bottom.getVisibility());
        // Zero means nothing is left, including the invalid line that the count included before.
        assertEquals(0, serverCount());
    }

    @Test
    public void cartScreenChangesAnItemsSkuThroughThePopup() throws Exception {
        // The standalone cart screen keeps its own store adapter, which is set once the list
        // loads.
        CartActivity screen = Robolectric.buildActivity(CartActivity.class).setup().get();
        await(() -> screen.storeAdapter != null);
        CartProductAdapter products = screen.storeAdapter.getChildAdapter(0);
        View row = products.getView(0, null, screen.lv_product);
        // The spec area opens the SKU popup after a request, hence the wait for it to show.
        click(row.findViewById(R.id.ll_guige));
        await(() -> products.pop != null && products.pop.isShowing());

        // picking 10斤装 and closing the popup above its panel keeps 5斤装
        ((RadioButton) products.pop.flowLayout.getChildAt(1)).setChecked(true);
        // Closing by tapping above the panel drops the choice, so the row keeps its SKU.
        click(products.pop.aboveView);
        assertEquals("5斤装", products.products.get(0).skuName);
        click(row.findViewById(R.id.ll_guige));
        await(() -> products.pop.isShowing());

        ((RadioButton) products.pop.flowLayout.getChildAt(1)).setChecked(true);
        // Confirming applies the new SKU to the local model at once, before the server has
        // answered.
        click(products.pop.confirmButton);
        assertEquals("10斤装", products.products.get(0).skuName);
        // The server updates asynchronously; the first valid item must carry the new SKU and keep
        // its quantity of 2.
        await(() -> {
            try {
                JSONArray items = call("CartItem/getList", "{}").getJSONObject("data").getJSONArray("effectiveList");
                JSONObject item = items.getJSONObject(0);
                return "10斤装".equals(item.getString("skuName")) && item.getIntValue("quantity") == 2;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
