package net.solrolia;

import static net.solrolia.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;

import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import common.util.StringUtils;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.pay.PayResultActivity;
import net.solrolia.ui.activity.qrcodpay.PersonalQrcodeActivity;
import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;
import net.solrolia.ui.activity.qrcodpay.QrcodeScanActivity;
import net.solrolia.ui.activity.qrcodpay.ReceiveBillListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** QR pay: paying a scanned code, and the collected-payments list with each bill's payer, amount and note. */
@RunWith(RobolectricTestRunner.class)
public class QrPayTest {
    private SolroliaApplication app;

    @Before
    public void startServer() {
        ShopTestSupport.server();
        app = SolroliaApplication.instance;
        // utilcode keeps the first test's Application (and its activities) otherwise
        Utils.init(app);
    }

    /** The data of a call to the server, made as the app makes it. */
    private JSONObject post(String path, JSONObject params) {
        JSONObject[] data = new JSONObject[1];
        ApiClient.postString(app, "https://shop.example/api/app/" + path, params.toJSONString(), false,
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
        return data[0];
    }

    private void login(String mobile) {
        JSONObject data = post("auth/login/pwd/v2", StringUtils.jsonOf("mobile", mobile, "password", AppUtils.digestHex("123456")));
        app.setTokenHead(data.getString("tokenHead") + data.getString("token"));
        app.setUserId(data.getJSONObject("member").getString("id"));
    }

    private static void keypad(GridView grid, String digits) {
        for (char c : digits.toCharArray()) {
            int pos = c == '0' ? 10 : c - '1';
            grid.getOnItemClickListener().onItemClick(grid, null, pos, pos);
        }
    }

    @Test
    public void scannedCodeIsPaidFromTheBalanceAndReachesThePayee() {
        login("13800000001");
        // as the Mine tab leaves them from sso/info: the bound Alipay account, the balance, a pay password set
        app.invitationCode = "13800000001";
        app.balance = "268.50";
        app.unusedFlag = true;
        QrcodeScanActivity scan = Robolectric.buildActivity(QrcodeScanActivity.class).setup().get();
        scan.onScanQRCodeSuccess("ttjCode:{\"userId\":\"3\",\"amount\":\"20.00\",\"reason\":\"水果\"}");
        Intent started = shadowOf(app).getNextStartedActivity();
        QrcodePayActivity pay = Robolectric.buildActivity(QrcodePayActivity.class, started).setup().get();
        await(() -> "绿野果园".contentEquals(pay.tv_nick.getText()));

        pay.btn_pay.performClick();
        await(() -> pay.payPopup != null);
        assertEquals(1, pay.payPopup.payMethod);
        pay.payPopup.getContentView().findViewById(R.id.buttonOk).performClick();
        keypad(pay.loader.passwordView.gridView, "123456");
        await(pay::isFinishing);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(pay.orderId, result.getStringExtra("orderId"));
        assertEquals("248.50", post("sso/info", new JSONObject()).getString("balance"));

        login("13600000003");
        JSONObject bills = post("scan/receiveBill", new JSONObject());
        assertEquals("20.00", bills.getString("totalAmount"));
        assertEquals("138****0001", bills.getJSONArray("billList").getJSONObject(0).getString("payMobile"));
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

    @Test
    public void paymentCodeShowsTheQrAndTheHeadIcon() {
        login("13800000001");
        app.headIcon = "http://127.0.0.1:" + ShopTestSupport.server().port() + "/img/head.png";
        PersonalQrcodeActivity code = Robolectric.buildActivity(PersonalQrcodeActivity.class, new Intent()).setup().get();
        await(() -> ((ImageView) code.findViewById(R.id.imageQr)).getDrawable() != null
                && ((ImageView) code.findViewById(R.id.imageHead)).getDrawable() != null);
        assertEquals(View.GONE, code.findViewById(R.id.viewJump).getVisibility());
    }
}
