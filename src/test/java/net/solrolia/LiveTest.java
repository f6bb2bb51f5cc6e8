/*
 * Exercises the live-video screens under Robolectric against the server ShopTestSupport provides,
 * reading that server's address from the solrolia.server system property. Tests open the live
 * list, tap a row to obtain the LiveDetailActivity intent, and build that activity from it. They
 * then page its RecyclerView and check each page's video path through the VideoView shadow, the
 * product text, and the viewer count read back from the server's live list. The main looper is
 * advanced by explicit durations, because pager scrolls, snaps and delayed posts only run as the
 * clock moves. The last test reaches DouyinActivity through the JsBridge's seeVideo call.
 */
package net.solrolia;

import static net.solrolia.ShopTestSupport.click;
import static net.solrolia.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.JsBridge;
import app.refresh.RefreshHeaderView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.time.Duration;

import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.live.DouyinActivity;
import net.solrolia.ui.activity.live.LiveDetailActivity;
import net.solrolia.ui.activity.live.LiveListActivity;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinearLayout;

/** Live video: the live list, a live's pager with its product card, and the web page's video pager. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveTest.StillRefreshHeader.class, instrumentedPackages = "app.refresh")
public class LiveTest {
    /** The list's refresh header spins by re-posting itself while the test's clock stands still, so here it stays put. */
    @Implements(RefreshHeaderView.class)
    public static class StillRefreshHeader extends ShadowLinearLayout {
        /**
         * An empty scrollBack ends the header's repost loop; the class's Config lists app.refresh
         * under instrumentedPackages so that Robolectric can shadow this app class at all.
         */
        @Implementation
        public void scrollBack() {
        }
    }

    /**
     * The server address, used to build the expected video URLs.
     */
    private String base;

    @Before
    public void startServer() {
        ShopTestSupport.server();
        // Read only after the server has been reached in this test.
        base = System.getProperty("solrolia.server");
    }

    /**
     * Fetches page 1 of up to 20 lives without any Authorization header and returns the reply's
     * data array, giving the current server-side viewer counts.
     */
    private static JSONArray lives() throws Exception {
        Request request = new Request.Builder().url(System.getProperty("solrolia.server") + "/api/app/home/getLiveList")
                .post(RequestBody.create("{\"pageNum\":1,\"pageSize\":20}", MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string()).getJSONArray("data");
        }
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time, running every task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String videoOfPage(RecyclerView pager, int position) {
        // The page at that position must already be laid out and bound, or the view holder lookup
        // returns null.
        return shadowOf((VideoView) pager.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.video_view)).getVideoPath();
    }

    private LiveListActivity liveList() {
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        // Both lives must be in the list before it is used; the extra 100 ms lets posted list
        // updates run.
        await(() -> list.items.size() == 2);
        idle(100);
        return list;
    }

    /** The live list's row tap: the pager opened at that row. */
    private LiveDetailActivity openRow(LiveListActivity list, int position) {
        // A null view is enough, since the list's handler reads only the position.
        list.lv_livelist.performItemClick(null, position, position);
        Intent detail = nextStarted();
        assertEquals(LiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        LiveDetailActivity live = Robolectric.buildActivity(LiveDetailActivity.class, detail).setup().get();
        // 500 ms gives the pager time to lay out its first page and start its video.
        idle(500);
        return live;
    }

    @Test
    public void liveListShowsEachLiveAndItsBuyButtonOpensTheProduct() throws Exception {
        LiveListActivity list = liveList();
        assertEquals(View.VISIBLE, list.xRefreshView.getVisibility());
        assertEquals(View.GONE, list.ll_nodata.getVisibility());
        View row = list.adapter.getView(0, null, list.lv_livelist);
        assertEquals("果园直播：红富士采摘", text(row, R.id.tv_title));
        // The expected count is taken from the server at check time, so the test holds whatever
        // the starting number is.
        assertEquals("观看人数：" + lives().getJSONObject(0).getString("viewersCount") + "人", text(row, R.id.tv_count));
        click(row.findViewById(R.id.btn_product));
        Intent goods = nextStarted();
        assertEquals(CommonHtmlActivity.class.getName(), goods.getComponent().getClassName());
        assertTrue(goods.getStringExtra("extraUrl").endsWith("/app/#/?id=101"));
    }

    @Test
    public void openingALivePlaysItsVideoShowsItsProductAndCountsAViewer() throws Exception {
        // Read before the live is opened, so that the await below can require an increase of
        // exactly one.
        int viewers = lives().getJSONObject(0).getIntValue("viewersCount");
        LiveDetailActivity live = openRow(liveList(), 0);
        await(() -> live.tv_intro.getText().length() > 0);
        assertEquals("烟台红富士", live.tv_intro.getText().toString());
        assertEquals(base + "/media/live-1.mp4", videoOfPage(live.recyclerView, 0));
        assertTrue(((VideoView) live.recyclerView.getChildAt(0).findViewById(R.id.video_view)).isPlaying());
        await(() -> {
            try {
                return lives().getJSONObject(0).getIntValue("viewersCount") == viewers + 1;
            } catch (Exception e) {
                // The lambda cannot throw a checked exception, so a failed request is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        });
        click(live.findViewById(R.id.ll_product));
        assertTrue(nextStarted().getStringExtra("extraUrl").endsWith("/app/#/?id=101"));
    }

    @Test
    public void pagingToTheNextLiveSwitchesItsProductAndCountsItsViewer() throws Exception {
        int viewers = lives().getJSONObject(1).getIntValue("viewersCount");
        LiveDetailActivity live = openRow(liveList(), 0);
        live.recyclerView.smoothScrollToPosition(1);
        // 2000 ms covers the smooth scroll and the pager settling on page 1, after which the
        // activity updates its index and product.
        idle(2000);
        await(() -> live.index == 1 && live.tv_intro.getText().toString().equals("明前龙井"));
        assertEquals(base + "/media/live-2.mp4", videoOfPage(live.recyclerView, 1));
        await(() -> {
            try {
                return lives().getJSONObject(1).getIntValue("viewersCount") == viewers + 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click(live.findViewById(R.id.iv_back));
        assertTrue(live.isFinishing());
    }

    @Test
    public void leavingALiveBeforeItsProductArrivesLeavesItUnshown() throws Exception {
        LiveListActivity list = liveList();
        list.lv_livelist.performItemClick(null, 0, 0);
        // Only onCreate runs before the activity is destroyed, so the product request is still
        // outstanding when the screen goes away.
        ActivityController<LiveDetailActivity> controller = Robolectric.buildActivity(LiveDetailActivity.class, nextStarted()).create();
        LiveDetailActivity live = controller.get();
        controller.destroy();
        // Alternating 50 ms of looper time with 25 ms of real sleep, 40 times, gives a background
        // reply about one real second to arrive and any update it posts about two looper seconds
        // to run.
        for (int i = 0; i < 40; i++) {
            idle(50);
            Thread.sleep(25);
        }
        // The intro is still empty, so a reply that arrives after destroy changes nothing on
        // screen.
        assertEquals("", live.tv_intro.getText().toString());
    }

    @Test
    public void openingALaterRowStartsThePagerAtItWithItsProduct() {
        LiveDetailActivity live = openRow(liveList(), 1);
        await(() -> live.tv_intro.getText().toString().equals("明前龙井"));
        // The layout manager already shows position 1, so the pager opens at the tapped row rather
        // than at the first one.
        assertEquals(1, live.layoutManager.findFirstVisibleItemPosition());
        click(live.findViewById(R.id.ll_product));
        assertTrue(nextStarted().getStringExtra("extraUrl").endsWith("/app/#/?id=104"));
    }

    @Test
    public void webPageVideosOpenInTheSwipePagerAndAnEmptyListOpensNothing() {
        // The activity is only created, not set up; it serves as the context JsBridge needs to
        // start the pager.
        CommonHtmlActivity web = Robolectric.buildActivity(CommonHtmlActivity.class).get();
        // An empty JSON array of videos starts no activity.
        new JsBridge(web).seeVideo("[]");
        assertNull(nextStarted());
        new JsBridge(web).seeVideo("[\"" + base + "/media/live-1.mp4\",\"" + base + "/media/live-2.mp4\"]");
        Intent videos = nextStarted();
        DouyinActivity pager = Robolectric.buildActivity(DouyinActivity.class, videos).setup().get();
        idle(500);
        // One page is created for each URL in the array.
        assertEquals(2, pager.adapter.getItemCount());
        assertEquals(base + "/media/live-1.mp4", videoOfPage(pager.recyclerView, 0));
        pager.recyclerView.smoothScrollToPosition(1);
        idle(2000);
        assertEquals(base + "/media/live-2.mp4", videoOfPage(pager.recyclerView, 1));
        click(pager.findViewById(R.id.iv_back));
        assertTrue(pager.isFinishing());
    }
}
