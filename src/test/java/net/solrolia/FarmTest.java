/*
 * Robolectric tests for the my-farm screen, reached as a member would reach it: myFarm logs in,
 * opens MainActivity, taps the home fragment's farm button and builds the farm activity from the
 * intent the tap started. One member has three farms in different states, and the tests check each
 * row's text, progress and buttons. A member with no farms gets the empty view, which links to the
 * direct supply list.
 */
package net.solrolia;

import static net.solrolia.ShopTestSupport.await;
import static net.solrolia.ShopTestSupport.click;
import static net.solrolia.ShopTestSupport.login;
import static net.solrolia.ShopTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;


import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.MainActivity;
import net.solrolia.ui.activity.MyFarmActivity;
import net.solrolia.ui.activity.SourceBuyActivity;
import net.solrolia.ui.fragment.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My farm, opened by the home tab's farm button: 13800000001 has three farms, 13900000002 none. */
@RunWith(RobolectricTestRunner.class)
public class FarmTest {

    @Before
    public void startServer() {
        // Each test needs the local server running before it logs in.
        ShopTestSupport.server();
    }

    /** Signs the member in, taps the home tab's farm button and opens the screen it starts. */
    private static MyFarmActivity myFarm(String mobile) {
        login(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment and its farm button appear after setup; homeFragment is cast to reach
        // farm_button.
        await(() -> main.homeFragment != null && ((MainFragment) main.homeFragment).farm_button != null);
        click(((MainFragment) main.homeFragment).farm_button);
        Intent intent = nextStarted();
        // The tap must have started the farm screen before that screen is built from its intent.
        assertEquals(MyFarmActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyFarmActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theMembersFarmsShowTheirProgressAndOpenTheirDetail() {
        MyFarmActivity farm = myFarm("13800000001");
        // The adapter is set once the member's farms arrive.
        await(() -> farm.lv_my_farm.getAdapter() != null);
        assertEquals(3, farm.lv_my_farm.getAdapter().getCount());
        assertEquals(View.GONE, farm.ll_nodata.getVisibility());

        View invite = farm.lv_my_farm.getAdapter().getView(0, null, farm.lv_my_farm);
        // The first farm waits on invites: 5 new members are needed and 4 are still missing.
        assertEquals("*推荐5名新人可提", text(invite, R.id.tv_showNotice));
        assertEquals("还差4人达标", text(invite, R.id.tv_recent_time));
        View growing = farm.lv_my_farm.getAdapter().getView(1, null, farm.lv_my_farm);
        // The second farm is growing: 12 days remain and its progress bar stands at 60.
        assertEquals("剩余12天成熟", text(growing, R.id.tv_recent_time));
        assertEquals(60, ((ProgressBar) growing.findViewById(R.id.pb_progress)).getProgress());
        View done = farm.lv_my_farm.getAdapter().getView(2, null, farm.lv_my_farm);
        assertEquals("加速已完成，请耐心等待3天", text(done, R.id.tv_recent_time));
        // The third farm has finished its speed-up, so it waits 3 days and hides the speed-up
        // button.
        assertEquals(View.GONE, done.findViewById(R.id.btn_jiasu).getVisibility());

        // The query button opens the farm's web detail page in CommonHtmlActivity, with farm id
        // 301 in the URL.
        click(growing.findViewById(R.id.btn_query));
        Intent detail = nextStarted();
        assertEquals(CommonHtmlActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("https://mall.example/app/#/qdDetil?id=301", detail.getStringExtra("extraUrl"));
    }

    @Test
    public void aMemberWithoutFarmsIsOfferedTheDirectSupplyList() {
        MyFarmActivity farm = myFarm("13900000002");
        // With no farms, the empty view shows and the adapter holds no rows.
        await(() -> farm.ll_nodata.getVisibility() == View.VISIBLE);
        assertEquals(0, farm.lv_my_farm.getAdapter().getCount());
        // The empty view's button starts the direct supply list.
        click(farm.btn_gosource);
        assertEquals(SourceBuyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
