/*
 * Drives the app's home tab and the screens it launches under Robolectric, against the server
 * ShopTestSupport provides. Each test builds an activity, waits with await until its server data
 * has arrived, and lays lists out so their rows are bound. It then taps rows, buttons or menu
 * cells and checks the texts shown and the intent started next. The private call helper posts
 * straight to the server's JSON API, both to log a user in and to read back server state the UI
 * should have changed. logIn writes the login into the application singleton, so it has to run
 * before the screen that reads it is built.
 */
package net.solrolia;

import static net.solrolia.ShopTestSupport.nextStarted;
import static net.solrolia.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;

import app.popup.NoticePopup;

import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.AllClassifyActivity;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.CooperativeBreedingListActivity;
import net.solrolia.ui.activity.HomeSearchActivity;
import net.solrolia.ui.activity.LoginActivity;
import net.solrolia.ui.activity.MainActivity;
import net.solrolia.ui.activity.SourceBuyActivity;
import net.solrolia.ui.activity.ZzyxActivity;
import net.solrolia.ui.activity.live.LiveListActivity;
import net.solrolia.ui.fragment.MainFragment;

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
import org.robolectric.shadows.ShadowToast;

/** The home tab and the screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * A single client is reused for every direct API call the tests make.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    @Before
    public void startServer() {
        // Reaching the server before each test means it is running before any activity is built
        // and sends its first request.
        ShopTestSupport.server();
    }

    private static JSONObject call(String path, String json, String token) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + ShopTestSupport.server().port() + "/api/app/" + path)
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** Logs 13800000001 in on the server and in the app, as LoginActivity leaves it; returns the token. */
    private static String logIn() throws Exception {
        // The password is sent as the 32-digit lowercase hex MD5 of "123456"; %032x restores
        // leading zeros that BigInteger drops, so a digest starting with byte 0x0a still yields 32
        // digits rather than 31.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("123456".getBytes(StandardCharsets.UTF_8))));
        // The login reply's data object carries token, tokenHead and member.id, which are copied
        // into the application below.
        JSONObject data = call("auth/login/pwd/v2", "{\"mobile\":\"13800000001\",\"password\":\"" + md5 + "\"}", "").getJSONObject("data");
        SolroliaApplication app = SolroliaApplication.instance;
        app.token = data.getString("token");
        // tokenHead is kept as the server's prefix joined directly to the token, so a prefix "P"
        // and a token "t" are stored as "Pt".
        app.tokenHead = data.getString("tokenHead") + app.token;
        app.userId = data.getJSONObject("member").getString("id");
        return app.token;
    }

    private static void idle() {
        // Runs the main looper's tasks that are due now, so posted callbacks and handler messages
        // take effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view; a binding's debounced listener takes the next click only once the looper has run. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** The home tab as the app shows it: MainActivity's first tab, its sections loaded from the server. */
    private static MainFragment homeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment, its tabs and its direct-supply data all fill in after setup returns, so
        // polling waits until all three are present.
        await(() -> main.homeFragment != null && ((MainFragment) main.homeFragment).tabFragments != null
                && ((MainFragment) main.homeFragment).directAdapter.getData().size() > 0);
        return (MainFragment) main.homeFragment;
    }

    /** Lays a list out on a phone-sized area, so that its rows are bound and attached. */
    private static RecyclerView laidOut(RecyclerView list) {
        // Without a measure and layout pass a RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View row, int id) {
        // The cast fails with ClassCastException if the id names a view that is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeMenuOpensCategoriesDirectSupplyOrTheLiveList() {
        MainFragment home = homeTab();
        // The cell is built straight from the adapter with no recycled view, which is enough to
        // read its label.
        View first = home.iconAdapter.getView(0, null, home.gridview_icons);
        assertEquals("新鲜水果", text(first, R.id.txt_icon));
        assertEquals("甄选佳礼", home.textDirectTitle.getText().toString());

        // The same cell view is passed for every click below, because the menu's handler picks its
        // target by position: 0, 3 and 4 each open a different screen.
        home.gridview_icons.performItemClick(first, 0, 0);
        Intent classify = nextStarted();
        assertEquals(AllClassifyActivity.class.getName(), classify.getComponent().getClassName());
        // Cell 0 passes its category as the string "1", which the categories test below uses to
        // open the same screen directly.
        assertEquals("1", classify.getStringExtra("goods_type"));

        home.gridview_icons.performItemClick(first, 3, 3);
        assertEquals(SourceBuyActivity.class.getName(), nextStarted().getComponent().getClassName());

        home.gridview_icons.performItemClick(first, 4, 4);
        assertEquals(LiveListActivity.class.getName(), nextStarted().getComponent().getClassName());

        home.buttonMore.performClick();
        Intent more = nextStarted();
        assertEquals(ZzyxActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("甄选佳礼", more.getStringExtra("title"));
    }

    @Test
    public void bannerTapOpensItsShopPage() {
        MainFragment home = homeTab();
        // The banner's first child is its RecyclerView; it is laid out first so that the row at
        // position 0 exists and can be clicked.
        laidOut((RecyclerView) home.convenientBanner.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = nextStarted();
        assertEquals(CommonHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.example/app/#/activeDetail?type=1", page.getStringExtra("extraUrl"));
    }

    @Test
    public void moreDirectSupplyListsProductsAndOpensOne() {
        // Builds the screen the way the more button does, with the same title extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZzyxActivity.class).putExtra("title", "甄选佳礼");
        ZzyxActivity zzyx = Robolectric.buildActivity(ZzyxActivity.class, intent).setup().get();
        await(() -> zzyx.getLoader().getAdapter().getData().size() > 0);
        RecyclerView list = laidOut(zzyx.findViewById(R.id.recyclerView));
        // The adapter places header views before the data, so the first item sits at adapter
        // position equal to the header count; with one header, item 0 is at position 1.
        View row = list.findViewHolderForAdapterPosition(zzyx.getLoader().getAdapter().getHeaderLayoutCount()).itemView;
        assertEquals(zzyx.getLoader().getItem(0).price, text(row, R.id.textPrice));

        row.performClick();
        Intent page = nextStarted();
        assertEquals(CommonHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(zzyx.getLoader().getItem(0).remark, page.getStringExtra("extraUrl"));
        // The item's remark field holds the product page URL that the row opens.
        assertTrue(page.getStringExtra("extraUrl").startsWith("https://shop.example/app/#/?id="));
    }

    @Test
    public void goodsTabShowsTheCategorysGoodsAndStopsLoadingAfterAShortPage() {
        MainFragment home = homeTab();
        // isStopped is awaited together with the data, so the test also covers the tab ceasing to
        // ask for more after the first page.
        await(() -> home.tabFragments.get(0).goodsList.size() > 0 && home.isStopped);
        View cell = laidOut(home.tabFragments.get(0).recyclerView).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("烟台红富士苹果 5斤装", text(cell, R.id.tv_goods));
        assertEquals("产地直供价", text(cell, R.id.tv_price_type));
        assertEquals("35.00", text(cell, R.id.tv_price));

        cell.performClick();
        assertEquals("https://shop.example/app/#/?id=101", nextStarted().getStringExtra("extraUrl"));
    }

    @Test
    public void loginPromptAndFarmButtonLeadAVisitorToLogin() {
        MainFragment home = homeTab();
        // With no one logged in, the home tab shows the login popup on its own.
        await(() -> home.loginPopup != null && home.loginPopup.isShowing());
        home.loginPopup.getContentView().findViewById(R.id.btn_login).performClick();
        // The popup must be dismissed by the button as well as leading on to LoginActivity.
        assertFalse(home.loginPopup.isShowing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // click runs the looper after the tap, which the farm button's debounced listener needs
        // before it will accept the click.
        click(home.farm_button);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // fromFarm tells LoginActivity that the request came from the farm button rather than from
        // the popup.
        assertEquals("1", login.getStringExtra("fromFarm"));
    }

    @Test
    public void dailyCouponIsClaimedOnceAndASecondClaimIsRefused() throws Exception {
        // Logging in before the home tab is built makes it show the coupon popup instead of the
        // login popup.
        String token = logIn();
        MainFragment home = homeTab();
        await(() -> home.couponPopup != null && home.couponPopup.isShowing());
        assertFalse(home.loginPopup != null && home.loginPopup.isShowing());
        // the red <span> parts stay in their lines, also at a line's end
        assertEquals("满39元可用", home.couponPopup.text3View.getText().toString());

        home.couponPopup.confirmButton.performClick();
        await(() -> home.noticePopup != null && home.noticePopup.isShowing());
        assertFalse(home.couponPopup.isShowing());
        // The claim records today's date in ISO form on the application, the day on which the
        // popup was used.
        assertEquals(LocalDate.now().toString(), home.application.couponPopupDate);
        // The server itself now reports that the popup should not be shown, confirming that the
        // claim reached it.
        assertFalse(call("home/getAvailableCoupons", "{}", token).getJSONObject("data").getBooleanValue("popup"));

        // the same day again: the server refuses, its message is toasted and no new notice opens
        NoticePopup notice = home.noticePopup;
        // The popup is shown again by hand at the bottom of the fragment's view, so a second claim
        // can be attempted on the same day.
        home.couponPopup.showAtLocation(home.getView(), Gravity.BOTTOM, 0, 0);
        home.couponPopup.confirmButton.performClick();
        await(() -> ShadowToast.getLatestToast() != null
                && "今日优惠券已领取".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
        // assertSame proves no new notice popup object was created by the refused claim.
        assertSame(notice, home.noticePopup);
    }

    @Test
    public void categoriesShowTheChosenCategorysGoodsAndOpenOne() {
        // goods_type "1" is the value the home menu's first cell passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllClassifyActivity.class).putExtra("goods_type", "1");
        AllClassifyActivity classify = Robolectric.buildActivity(AllClassifyActivity.class, intent).setup().get();
        await(() -> classify.productList.size() > 0);
        assertEquals("苹果", classify.currentSubCategories.get(0).name);
        View row = classify.productAdapter.getView(0, null, classify.lv_productlist);
        assertEquals("烟台红富士苹果 5斤装", text(row, R.id.tv_title));
        assertEquals("35.00", text(row, R.id.tv_price));
        assertEquals("860人付款", text(row, R.id.tv_sale));

        // Tapping a product row opens that product's shop page.
        classify.lv_productlist.performItemClick(row, 0, 0);
        Intent page = nextStarted();
        assertEquals(CommonHtmlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.example/app/#/?id=101", page.getStringExtra("extraUrl"));
    }

    @Test
    public void directSupplySortsByPriceAndOpensAProduct() {
        SourceBuyActivity source = Robolectric.buildActivity(SourceBuyActivity.class).setup().get();
        await(() -> source.productList.size() > 0);
        // The tap goes through click because the header's listener is debounced; sortType "3"
        // confirms that the price sort was chosen.
        click(source.tv_price);
        await(() -> source.productList.size() > 1 && "3".equals(source.sortType));
        assertEquals(View.VISIBLE, source.iv_asc.getVisibility());
        // Each adjacent pair of prices, parsed from their strings, must be non-decreasing; waiting
        // for more than one item keeps this loop from passing vacuously.
        for (int i = 1; i < source.productList.size(); i++) {
            assertTrue(Double.parseDouble(source.productList.get(i - 1).price) <= Double.parseDouble(source.productList.get(i).price));
        }
        ListView list = source.lv_qdlist;
        View row = source.adapter.getView(0, null, list);
        assertEquals(source.productList.get(0).title, text(row, R.id.tv_source_buying));

        list.performItemClick(row, 0, 0);
        assertEquals("https://shop.example/app/#/?id=" + source.productList.get(0).id, nextStarted().getStringExtra("extraUrl"));
    }

    @Test
    public void coBreedingTabsListEveryCycleInTheOrderAskedAndShowTheTutorial() {
        // Menu cell 5 opens the co-breeding list; a null view is accepted because the handler
        // reads only the position.
        homeTab().gridview_icons.performItemClick(null, 5, 5);
        Intent open = nextStarted();
        assertEquals(CooperativeBreedingListActivity.class.getName(), open.getComponent().getClassName());
        CooperativeBreedingListActivity breeding = Robolectric.buildActivity(CooperativeBreedingListActivity.class, open).setup().get();
        // newest (黑猪 is the later cycle), price up, sales up, sales down, newest, price up, price down
        TextView[] taps = {null, breeding.tv_price, breeding.tv_sale_account, breeding.tv_sale_account, breeding.tv_new, breeding.tv_price, breeding.tv_price};
        // Step 0 taps nothing and checks the initial ordering; each step waits until both cycles
        // are loaded and no more remain, then runs the looper so the adapter rebinds before
        // reading the rows.
        for (int i = 0; i < taps.length; i++) {
            if (taps[i] != null) click(taps[i]);
            await(() -> breeding.noMoreData && breeding.breedingList.size() == 2);
            idle();
            RecyclerView list = laidOut(breeding.rv_list);
            // The expected order alternates by step: even steps put 认养黑猪 first and odd steps 认养土鸡,
            // so step 1 (price up) and step 2 (sales up) must give opposite orders.
            assertEquals(i % 2 == 0 ? "认养黑猪" : "认养土鸡", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
            assertEquals(i % 2 == 0 ? "认养土鸡" : "认养黑猪", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_title));
        }
        View row = laidOut(breeding.rv_list).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("养殖周期180天", text(row, R.id.tv_days));
        assertEquals("320人参与", text(row, R.id.tv_account));

        // Message 1 on the activity's handler is what shows the tutorial popup; the looper then
        // has to run for it to be handled.
        breeding.handler.sendEmptyMessage(1);
        idle();
        assertTrue(breeding.popupWindow.isShowing());
    }

    @Test
    public void searchShowsHotWordsAndKeepsHistory() {
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        await(() -> search.hot_flowlayout.getChildCount() > 0);
        SearchView view = search.searchView;
        // Passing true submits the query as well as setting its text.
        view.setQuery("土鸡 蛋", true);
        idle();
        // The query is URL-encoded into the page address: the space becomes "+" and each character
        // becomes its UTF-8 bytes in percent form.
        assertEquals("https://shop.example/app/#/indexSelect?searchStr=%E5%9C%9F%E9%B8%A1+%E8%9B%8B", nextStarted().getStringExtra("extraUrl"));
        assertEquals(1, search.history_flowlayout.getChildCount());

        // A second, fresh activity reads the history that the first one saved, showing it outlives
        // the screen.
        HomeSearchActivity again = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        assertEquals("土鸡 蛋", ((TextView) again.history_flowlayout.getChildAt(0)).getText().toString());
        click(again.findViewById(R.id.tv_clearHistory));
        // Clearing history hides the whole history section, not only its entries.
        assertEquals(View.GONE, again.ll_history.getVisibility());
    }
}
