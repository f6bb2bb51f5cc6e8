package net.solrolia;

import static net.solrolia.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.Utils;
import com.lorsator.formview.FormView;

import app.api.ApiService;
import app.refresh.RefreshHeaderView;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import common.util.StringUtils;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.myservice.MyWalletActivity;
import net.solrolia.ui.activity.myservice.RechargeActivity;
import net.solrolia.ui.activity.pay.CheckstandActivity;
import net.solrolia.ui.activity.pay.PayResultActivity;
import net.solrolia.ui.activity.pay.WithDrawActivity;
import net.solrolia.ui.activity.pay.WithdrawRecordActivity;
import net.solrolia.ui.activity.pay.WithdrawResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLinearLayout;
import org.robolectric.shadows.ShadowToast;

/** The wallet: balance and bills, withdrawal, recharge, the checkstand's Alipay results, exclusive coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WalletTest.StillRefreshHeader.class, instrumentedPackages = "app.refresh")
public class WalletTest {
    /**
     * The balance tab starts a refresh; its header spins by re-posting itself until the time of one
     * turn has passed, and the test's clock stands still while the looper runs, so here it stays put.
     */
    @Implements(RefreshHeaderView.class)
    public static class StillRefreshHeader extends ShadowLinearLayout {
        @Implementation
        public void scrollBack() {
        }
    }

    private SolroliaApplication app;

    @Before
    public void startServer() {
        ShopTestSupport.server();
        // utilcode keeps the first test's Application (and starts activities from its activities) otherwise
        Utils.init(RuntimeEnvironment.getApplication());
        app = SolroliaApplication.instance;
    }

    @After
    public void resetPayments() {
        PayTask.setResultStatusForTest("6001");
    }

    /** Signs in as the login screen does: the session's token head and the member id. */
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent awaitStarted(Class<? extends Activity> cls) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = nextStarted()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static String latestToast() {
        return ShadowToast.getLatestToast() == null ? "" : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    private MyWalletActivity openWallet() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_balance);
        await(() -> balance.getText().length() > 0);
        return wallet;
    }

    private static double shownBalance(Activity wallet) {
        return Double.parseDouble(((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void balanceTabShowsTheServersBalance() {
        login("13800000001");
        JSONObject[] info = new JSONObject[1];
        ApiService.getInstance().loadUserInfo(app, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                info[0] = json.getJSONObject("data");
            }

            @Override
            public void onFailure(int statusCode) {
            }
        });
        await(() -> info[0] != null);
        MyWalletActivity wallet = openWallet();
        assertEquals(info[0].getJSONObject("map").getString("balance"), ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(info[0].getString("balance"), app.balance);
        assertTrue(wallet.findViewById(R.id.buttonWithdraw).isEnabled());
        assertEquals("13800000001", app.invitationCode);
    }

    @Test
    public void withdrawalLowersTheBalanceAndIsListed() {
        login("13800000001");
        MyWalletActivity wallet = openWallet();
        double before = shownBalance(wallet);
        wallet.findViewById(R.id.buttonWithdraw).performClick();
        Intent toWithdraw = awaitStarted(WithDrawActivity.class);

        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, toWithdraw).setup().get();
        await(() -> withdraw.minAmount >= 0);
        ((EditText) withdraw.findViewById(R.id.doc)).setText("20");
        assertTrue(withdraw.btn_pay.isEnabled());
        idle();
        withdraw.btn_pay.performClick();
        await(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
        assertEquals(WithdrawResultActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());

        assertEquals(before - 20, shownBalance(openWallet()), 0.001);

        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        await(() -> records.getListController().getAdapter().getData().size() >= 2);
        assertEquals(0, records.getListController().getItem(0).getType());
        assertEquals("20.00", records.getListController().getItem(1).getMoney());
    }

    @Test
    public void rechargeBeforeAnyPaidOrderShowsTheServersRefusal() {
        login("13900000002");
        MyWalletActivity wallet = openWallet();
        // no balance to take: the withdraw button is off; recharge runs the same check
        assertTrue(!wallet.findViewById(R.id.buttonWithdraw).isEnabled());
        wallet.findViewById(R.id.buttonRecharge).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "您还未在商城下过单，请先去首页下单后再操作"));
        assertNull(nextStarted());
    }

    private CheckstandActivity checkstand(String payType, String orderId, String price) {
        Intent intent = new Intent(app, CheckstandActivity.class)
                .putExtra("pay_type", payType).putExtra("orderId", orderId).putExtra("orderPrice", price);
        CheckstandActivity checkstand = Robolectric.buildActivity(CheckstandActivity.class, intent).setup().get();
        await(() -> !checkstand.extraId.isEmpty());
        checkstand.findViewById(R.id.rl_alipay).performClick();
        idle();
        assertTrue(checkstand.checkbox_zfb.isChecked());
        checkstand.findViewById(R.id.btn_pay).performClick();
        // the order's pay info comes from the server and Alipay's answer waits on the main looper
        long end = System.currentTimeMillis() + 10_000;
        while (!checkstand.handler.hasMessages(0)) {
            assertTrue("no answer from Alipay", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return checkstand;
    }

    @Test
    public void cancelledAlipayPaymentShowsTheFailure() {
        login("13800000001");
        CheckstandActivity checkstand = checkstand("1", "1001", "59.90");
        await(() -> latestToast().equals("支付失败！"));
        assertNull(nextStarted());
        assertTrue(!checkstand.isFinishing());
    }

    @Test
    public void paidAlipayPaymentOpensTheResult() {
        login("13800000001");
        // a fresh order of the caller's, so that no seeded order changes state
        String[] orderId = new String[1];
        ApiClient.postForm(app, "https://app.example/api/app/bill/createRechargeBalanceBill",
                StringUtils.jsonOf("rechargeAmount", "1").toJSONString(), false, new ResultCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        orderId[0] = json.getString("data");
                    }

                    @Override
                    public void onFailure(int statusCode) {
                    }
                });
        await(() -> orderId[0] != null);
        PayTask.setResultStatusForTest("9000");
        CheckstandActivity checkstand = checkstand("1", orderId[0], "1.00");
        ShopTestSupport.server().markPaid(orderId[0]);
        Intent result = awaitStarted(PayResultActivity.class);
        assertEquals(orderId[0], result.getStringExtra("orderId"));
        await(checkstand::isFinishing);
    }

    @Test
    public void rechargeTakesTheAlipayChoiceAndReportsACancelledPayment() {
        login("13800000001");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        recharge.findViewById(R.id.formType).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.rl_alipay).performClick();
        assertEquals("支付宝", ((FormView) recharge.findViewById(R.id.formType)).getTitle());
        assertEquals(0, recharge.getPayType());

        ((EditText) recharge.findViewById(R.id.editMoney)).setText("50");
        idle();
        recharge.findViewById(R.id.buttonNext).performClick();
        await(() -> latestToast().equals("充值失败！"));
        assertTrue(!recharge.getOrderId().isEmpty());
    }

    @Test
    public void exclusiveCouponsTabListsThePendingCoupons() {
        login("13800000001");
        // the third tab shows only for members with the flag (nothing in the app sets it yet)
        app.zhuanshuFlag = "1";
        Intent intent = new Intent(app, MyWalletActivity.class).putExtra("choiceFragment", "zhuanshuFragment");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, intent).setup().get();
        idle();
        assertEquals(2, ((ViewPager) wallet.findViewById(R.id.viewPager)).getCurrentItem());
        TextView total = wallet.findViewById(R.id.tv_price2);
        await(() -> total.getText().length() > 0);
        ListView coupons = wallet.findViewById(R.id.lv_coupon);
        assertEquals(1, coupons.getAdapter().getCount());
        assertTrue(shows(coupons.getAdapter().getView(0, null, coupons), "X 2张"));
    }
}
