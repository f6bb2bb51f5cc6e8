package net.solrolia;

import static net.solrolia.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import app.model.GiftCard;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import common.util.StringUtils;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.giftcard.GiftcardsHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Gift cards: the card wallet lists the member's usable cards with the server's balances. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardTest {
    private SolroliaApplication app;

    @Before
    public void startServer() {
        ShopTestSupport.server();
        app = SolroliaApplication.instance;
    }

    private void login(String mobile) {
        JSONObject[] data = new JSONObject[1];
        ApiClient.postString(app, "https://shop.example/api/app/auth/login/pwd/v2",
                StringUtils.jsonOf("mobile", mobile, "password", AppUtils.digestHex("123456")).toJSONString(), false,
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
        app.setTokenHead(data[0].getString("tokenHead") + data[0].getString("token"));
        app.setUserId(data[0].getJSONObject("member").getString("id"));
    }

    @Test
    public void homeListsTheUsableCards() {
        login("13800000001");
        GiftcardsHomeActivity home = Robolectric.buildActivity(GiftcardsHomeActivity.class).setup().get();
        TextView count = home.findViewById(R.id.tv_count_enable);
        await(() -> count.getText().toString().equals("可用卡(2)"));
        ListView list = home.findViewById(R.id.lv_data);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        GiftCard first = home.enabledCards.get(0);
        assertEquals("86.50", first.balance);
    }
}
