package net.solrolia;

import static net.solrolia.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import common.util.StringUtils;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.qrcodpay.ReceiveBillListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** QR pay: the collected-payments list shows each bill's payer, amount and note. */
@RunWith(RobolectricTestRunner.class)
public class QrPayTest {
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
    public void receiveBillListShowsPayerAmountAndNote() {
        login("13800000001");
        ReceiveBillListActivity bills = Robolectric.buildActivity(ReceiveBillListActivity.class).setup().get();
        await(() -> "20.00".contentEquals(bills.tv_money.getText()));
        await(() -> bills.adapter.getCount() == 1);
        View row = bills.adapter.getView(0, null, bills.lv_bill_list);
        assertEquals("扫码收款-139****0002", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+20.00", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("备注：水果", ((TextView) row.findViewById(R.id.tv_reason)).getText().toString());
    }

    @Test
    public void noBillsShowsTheEmptyView() {
        login("13900000002");
        ReceiveBillListActivity bills = Robolectric.buildActivity(ReceiveBillListActivity.class).setup().get();
        await(() -> bills.ll_nodata.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bills.lv_bill_list.getVisibility());
    }
}
