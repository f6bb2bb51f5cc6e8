/*
 * Tests the wallet screens end to end under Robolectric against the shared test server. Each test
 * logs in as a seeded phone number, builds an activity or fragment, clicks its views, and waits
 * for the server's answers to show up in views, toasts, dialogs or started intents. Balance
 * effects are checked by reading userInfo() before and after an action. Payment outcomes are
 * steered by setting PayTask's test result status and by marking orders paid on the server.
 * Dialogs and popups are reached only through Robolectric's latest-dialog and latest-popup
 * shadows, and static helpers walk their view trees to find text and NumberPicker wheels.
 */
package net.solrolia;

import static net.solrolia.ShopTestSupport.login;
import static net.solrolia.ShopTestSupport.userInfo;
import static net.solrolia.ShopTestSupport.nextStarted;
import static net.solrolia.ShopTestSupport.await;
import static net.solrolia.ShopTestSupport.awaitAnswer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.Utils;
import com.lorsator.formview.FormView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.listener.BalanceListCallback;
import app.refresh.RefreshHeaderView;
import net.solrolia.ui.fragment.BalanceFragment;
import net.solrolia.ui.fragment.MineFragment;
import app.update.ApiClient;
import app.update.ResultCallback;
import common.util.StringUtils;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.myservice.MyWalletActivity;
import net.solrolia.ui.activity.myservice.RechargeActivity;
import net.solrolia.ui.activity.pay.CheckstandActivity;
import net.solrolia.wxapi.WXPayEntryActivity;
import net.solrolia.ui.activity.pay.PayResultActivity;
import net.solrolia.ui.activity.pay.WithDrawActivity;
import net.solrolia.ui.activity.pay.WithdrawRecordActivity;
import net.solrolia.ui.activity.pay.WithdrawResultActivity;
import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;
import net.solrolia.ui.activity.qrcodpay.QrcodeScanActivity;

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

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The wallet: balance and bills, withdrawal, recharge, the checkstand (balance, Alipay, WeChat) and its result, QR pay's methods, exclusive coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WalletTest.StillRefreshHeader.class, instrumentedPackages = "app.refresh")
public class WalletTest {
    /**
     * The balance tab starts a refresh; its header spins by re-posting itself until the time of one
     * turn has passed, and the test's clock stands still while the looper runs, so here it stays put.
     */
    @Implements(RefreshHeaderView.class)
    public static class StillRefreshHeader extends ShadowLinearLayout {
        /**
         * Left empty: replacing scrollBack removes the header's self re-post, so the idle() calls
         * in this class can return.
         */
        @Implementation
        public void scrollBack() {
        }
    }

    private SolroliaApplication app;

    @Before
    public void startServer() {
        ShopTestSupport.server();
        app = SolroliaApplication.instance;
    }

    @After
    public void resetPayments() {
        // The checkstand tests expect status 6001 to make an Alipay payment fail; resetting it
        // here keeps a test that set 9000 from leaving success behind for the next test.
        PayTask.setResultStatusForTest("6001");
        // lets ButterKnife's click debouncing take clicks again (it re-opens by a post to the main looper)
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until some intent has been started, then asserts that it targets cls; the one-element
     * array keeps the intent the lambda polled, since a lambda cannot assign a local variable.
     */
    private static Intent awaitStarted(Class<? extends Activity> cls) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = nextStarted()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static String latestToast() {
        // Returns an empty string before any toast has been shown, so await conditions can call
        // equals on it safely.
        return ShadowToast.getLatestToast() == null ? "" : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /**
     * Depth-first search from view for the first TextView whose text equals text exactly,
     * returning null if none does; contentEquals compares against the CharSequence, so styled or
     * editable text still matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Collects every NumberPicker under view in depth-first order; pickMonth relies on that order
     * putting the year wheel before the month wheel.
     */
    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) out.add((NumberPicker) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), out);
    }

    /** Turns the open year-month picker to the given month and confirms it. */
    private static void pickMonth(int year, int month) {
        // The picker must be the latest dialog shown, and its confirm button is found by its
        // label, not by id.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker, wheels);
        // The values are set exactly as given, for example 2024 and 5; the tests then expect the
        // list headers to show that year and month.
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        find(picker, "确定").performClick();
        idle();
    }

    private MyWalletActivity openWallet() {
        // Waits for the balance text, which is filled only once the balance answer arrives, so the
        // callers can read it right away.
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_balance);
        await(() -> balance.getText().length() > 0);
        return wallet;
    }

    /** Opens the wallet as 13800000001 and waits for the bills tab's first page and categories. */
    private BalanceFragment openBills() {
        login("13800000001");
        MyWalletActivity wallet = openWallet();
        // The first fragment in the wallet's manager is taken as the balance tab's
        // BalanceFragment.
        BalanceFragment bills = (BalanceFragment) wallet.getSupportFragmentManager().getFragments().get(0);
        // Both conditions together show that the first bill page and the category list have
        // loaded, so later month or type picks do not race those requests.
        await(() -> bills.noMoreData && !bills.billTypes.isEmpty());
        return bills;
    }

    private static double shownBalance(Activity wallet) {
        // Parsed as a double so that a before-and-after difference can be compared with a
        // tolerance.
        return Double.parseDouble(((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void balanceTabShowsTheServersBalance() {
        login("13800000001");
        JSONObject info = userInfo();
        MyWalletActivity wallet = openWallet();
        // The shown balance comes from info's map.balance, while app.balance mirrors the top-level
        // balance field.
        assertEquals(info.getJSONObject("map").getString("balance"), ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(info.getString("balance"), app.balance);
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
        // A minAmount of zero or more marks the withdrawal limits as loaded; typing before that
        // would be checked against unloaded limits.
        await(() -> withdraw.minAmount >= 0);
        ((EditText) withdraw.findViewById(R.id.doc)).setText("20");
        // 20 is within both the minimum and this account's balance;
        // withdrawFormHoldsTheAmountWithinTheMinimumAndTheBalance covers the out-of-range amounts.
        assertTrue(withdraw.btn_pay.isEnabled());
        // Idles before the click so the looper-posted reopening of click handling, from the
        // earlier click, has run.
        idle();
        withdraw.btn_pay.performClick();
        await(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
        assertEquals(WithdrawResultActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());

        // A freshly built wallet reads the balance again, and it must be exactly 20 lower.
        assertEquals(before - 20, shownBalance(openWallet()), 0.001);

        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        // At least two rows are expected: index 0 has type 0, and index 1 is the new 20.00
        // withdrawal.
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
        // Checks isShowing as well, because a dismissed dialog would still be the latest one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "您还未在商城下过单，请先去首页下单后再操作"));
        // No screen is started: the refusal stops the recharge flow.
        assertNull(nextStarted());
    }

    /**
     * Opens the checkstand for an order, picks Alipay, pays, and waits for Alipay's answer; the
     * outcome depends on the PayTask status set beforehand.
     */
    private CheckstandActivity checkstand(String payType, String orderId, String price) {
        Intent intent = new Intent(app, CheckstandActivity.class)
                .putExtra("pay_type", payType).putExtra("orderId", orderId).putExtra("orderPrice", price);
        CheckstandActivity checkstand = Robolectric.buildActivity(CheckstandActivity.class, intent).setup().get();
        // A filled extraId marks the pay settings as loaded; clicking earlier would act on
        // settings that are not there yet.
        await(() -> !checkstand.extraId.isEmpty());
        checkstand.findViewById(R.id.rl_alipay).performClick();
        idle();
        assertTrue(checkstand.checkbox_zfb.isChecked());
        checkstand.findViewById(R.id.btn_pay).performClick();
        awaitAnswer(checkstand);
        return checkstand;
    }

    @Test
    public void cancelledAlipayPaymentShowsTheFailure() {
        login("13800000001");
        CheckstandActivity checkstand = checkstand("1", "1001", "59.90");
        // With the status left at 6001 the payment fails: a toast appears, no screen starts, and
        // the checkstand stays open for another try.
        await(() -> latestToast().equals("支付失败！"));
        assertNull(nextStarted());
        assertTrue(!checkstand.isFinishing());
    }

    @Test
    public void paidAlipayPaymentOpensTheResult() {
        login("13800000001");
        // a fresh order of the caller's, so that no seeded order changes state
        String[] orderId = new String[1];
        // Creates a recharge bill of 1 through the API, so the test pays an order of its own; the
        // bill id comes back in data.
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
        // Makes the Alipay task report a successful payment.
        PayTask.setResultStatusForTest("9000");
        CheckstandActivity checkstand = checkstand("1", orderId[0], "1.00");
        // Marked paid on the server only after paying, so the checkstand's payment check finds it
        // paid and opens the result screen for this order.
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
        // The pay-type choice is a PopupWindow, reached through the application's latest-popup
        // shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.rl_alipay).performClick();
        assertEquals("支付宝", ((FormView) recharge.findViewById(R.id.formType)).getTitle());
        assertEquals(0, recharge.getPayType());

        ((EditText) recharge.findViewById(R.id.editMoney)).setText("50");
        idle();
        // With the default 6001 status the recharge order is still created; the non-empty orderId
        // shows the order existed before the payment failed.
        recharge.findViewById(R.id.buttonNext).performClick();
        await(() -> latestToast().equals("充值失败！"));
        assertTrue(!recharge.getOrderId().isEmpty());
    }

    @Test
    public void exclusiveCouponsTabListsThePendingCoupons() {
        login("13800000001");
        // the third tab shows only for members with the flag, which the mine tab reads from sso/info; its wallet entry opens the wallet
        MineFragment mine = new MineFragment();
        // Hosts MineFragment in a plain FragmentActivity and commits it now, so its user-info
        // request starts at once.
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        await(() -> "1".equals(app.zhuanshuFlag));
        // Position 1 of the service grid is the wallet entry, which starts MyWalletActivity.
        mine.gridview_service.performItemClick(null, 1, 1);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, awaitStarted(MyWalletActivity.class)).setup().get();
        // tab2 is the third tab, at pager index 2.
        wallet.findViewById(R.id.tab2).performClick();
        idle();
        assertEquals(2, ((ViewPager) wallet.findViewById(R.id.viewPager)).getCurrentItem());
        TextView total = wallet.findViewById(R.id.tv_price2);
        await(() -> total.getText().length() > 0);
        ListView coupons = wallet.findViewById(R.id.lv_coupon);
        // One pending coupon row is expected, and its view shows the count text.
        assertEquals(1, coupons.getAdapter().getCount());
        assertTrue(shows(coupons.getAdapter().getView(0, null, coupons), "X 2张"));
    }

    /** The checkstand as JsBridge.goPay opens it, once the pay settings and the balance have come in. */
    private CheckstandActivity openCheckstand(Intent intent) {
        CheckstandActivity checkstand = Robolectric.buildActivity(CheckstandActivity.class, intent).setup().get();
        // Waits for both the pay settings (extraId) and app.balance, then idles so their posted
        // updates are in place before any click.
        await(() -> !checkstand.extraId.isEmpty() && app.balance != null && !app.balance.isEmpty());
        idle();
        return checkstand;
    }

    /** The order's pay info comes from the server and Alipay's answer waits on the main looper. */
    @Test
    public void balancePaymentOpensTheResultWithItsCouponTip() {
        login("13800000001");
        // Read from the server before paying, so the drop can be checked against the 198.00 order
        // price.
        double before = userInfo().getDoubleValue("balance");
        CheckstandActivity checkstand = openCheckstand(new Intent(app, CheckstandActivity.class)
                .putExtra("orderPrice", "198.00").putExtra("orderId", "1005").putExtra("pay_type", "11"));
        checkstand.findViewById(R.id.rl_balance).performClick();
        idle();
        assertTrue(checkstand.checkbox_balance.isChecked());
        checkstand.findViewById(R.id.btn_pay).performClick();
        Intent toResult = awaitStarted(PayResultActivity.class);
        assertEquals("1005", toResult.getStringExtra("orderId"));
        await(checkstand::isFinishing);
        // The balance must fall by exactly the order price; for example, 500.00 would become
        // 302.00.
        assertEquals(before - 198, userInfo().getDoubleValue("balance"), 0.001);

        // an order of 50 or more brings the coupon tip
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, toResult).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        // Tapping the tip's image dismisses the tip and starts a screen whose extraUrl is the
        // activity page.
        tip.findViewById(R.id.imageActive).performClick();
        await(() -> !tip.isShowing());
        assertEquals("https://shop.example/app/#/activeDetail?type=1",
                shadowOf(result).getNextStartedActivity().getStringExtra("extraUrl"));
    }

    @Test
    public void pointsShortOfTheFeeAreToppedUpByAlipayAndTheFeePaid() {
        // This account's points do not cover the 4980.00 fee, so paying from the balance brings up
        // the shortfall dialog.
        login("13600000003");
        // as BecomeFacilitatorActivity opens it for the service-provider fee
        CheckstandActivity checkstand = openCheckstand(new Intent(app, CheckstandActivity.class)
                .putExtra("pay_type", "4").putExtra("orderPrice", "4980.00"));
        // No orderId is passed in, so the test waits for the checkstand to get its own payOrderId
        // before paying.
        await(() -> !checkstand.payOrderId.isEmpty());
        checkstand.findViewById(R.id.rl_balance).performClick();
        idle();
        checkstand.findViewById(R.id.btn_pay).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View shortOf = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(shortOf, "支付失败，积分不足！"));
        // Set before choosing the top-up, so that the Alipay top-up succeeds.
        PayTask.setResultStatusForTest("9000");
        find(shortOf, "充值付款").performClick();
        idle();
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choice.getContentView().findViewById(R.id.rl_alipay).performClick();
        // Choosing Alipay in the top-up popup creates the promotion record at once, before Alipay
        // answers.
        assertTrue(!checkstand.promotionRecordId.isEmpty());
        awaitAnswer(checkstand);
        // Marking the top-up record paid lets the checkstand finish with RESULT_OK; the fee then
        // uses up the points, leaving the balance at 0 and setting agentLevel to 1.
        ShopTestSupport.server().markPaid(checkstand.promotionRecordId);
        await(checkstand::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(checkstand).getResultCode());
        await(() -> "1".equals(userInfo().getString("agentLevel")));
        assertEquals(0, userInfo().getDoubleValue("balance"), 0.001);
    }

    @Test
    public void weChatPaymentSendsTheServersPrepayAndOpensTheResultOnWeChatsAnswer() {
        login("13800000001");
        CheckstandActivity checkstand = openCheckstand(new Intent(app, CheckstandActivity.class)
                .putExtra("orderPrice", "35.00").putExtra("orderId", "1003").putExtra("pay_type", "5"));
        List<BaseReq> sent = new ArrayList<>();
        // WeChat itself is not here: its API object records what it is sent
        checkstand.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        checkstand.findViewById(R.id.rl_weixin).performClick();
        idle();
        assertTrue(checkstand.checkbox_weixin.isChecked() && !checkstand.checkbox_zfb.isChecked());
        checkstand.findViewById(R.id.btn_pay).performClick();
        await(() -> !sent.isEmpty());
        PayReq req = (PayReq) sent.get(0);
        // The server's prepay id starts with wx followed by the order id, and the request carries
        // the fixed package value Sign=WXPay.
        assertTrue(req.prepayId.startsWith("wx1003"));
        assertEquals("Sign=WXPay", req.packageValue);

        // WeChat answers through the app's entry screen (the SDK's handleIntent calls onResp)
        ShopTestSupport.server().markPaid("1003");
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // onResp is called directly, with ERR_OK, on a created entry activity.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        Intent toResult = awaitStarted(PayResultActivity.class);
        assertEquals("5", toResult.getStringExtra("pay_type"));
        await(checkstand::isFinishing);
        // the payment query's answer opens no second result
        long end = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > end);
        assertNull(nextStarted());
    }

    @Test
    public void withdrawFormHoldsTheAmountWithinTheMinimumAndTheBalance() {
        login("13800000001");
        openWallet();
        WithDrawActivity withdraw = Robolectric.buildActivity(WithDrawActivity.class, new Intent(app, WithDrawActivity.class)).setup().get();
        await(() -> withdraw.minAmount >= 0);
        EditText amount = withdraw.findViewById(R.id.doc);
        amount.setText("10");
        // 10 is not above the 10.00 minimum, and 300 is more than the balance; either case shows
        // its hint and turns the button off.
        assertEquals("兑换金额需＞10.00元", withdraw.textHint.getText().toString());
        assertTrue(!withdraw.btn_pay.isEnabled());
        amount.setText("300");
        assertEquals("输入金额超过积分金额", withdraw.textHint.getText().toString());
        assertTrue(!withdraw.btn_pay.isEnabled());
        // Withdraw-all copies the shown balance into the field, which lies within both limits and
        // enables the button.
        withdraw.findViewById(R.id.buttonWithdrawAll).performClick();
        assertEquals(withdraw.textBalance.getText().toString(), amount.getText().toString());
        assertTrue(withdraw.btn_pay.isEnabled());
    }

    @Test
    public void withdrawRecordsOfAMonthWithoutAnySayItIsEmpty() {
        login("13800000001");
        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        records.findViewById(R.id.buttonMonth).performClick();
        pickMonth(2024, 5);
        // Once May's empty answer arrives, the empty view shows its message; the floating header
        // shows the month without zero padding, and the footer is hidden.
        await(() -> "当前月份无兑换记录".contentEquals(((TextView) records.getEmptyView().findViewById(R.id.textEmptyMessage)).getText()));
        assertEquals("2024年5月", ((TextView) records.findViewById(R.id.textFloatMonth)).getText().toString());
        assertEquals(0, records.getListController().getAdapter().getData().size());
        assertEquals(View.GONE, records.getFootView().getVisibility());
    }

    @Test
    public void tappingAFailedWithdrawalShowsItsRemark() {
        login("13800000001");
        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        records.findViewById(R.id.buttonMonth).performClick();
        pickMonth(2024, 4);
        await(() -> records.getListController().getAdapter().getData().size() == 2);
        // The second April record is a failed withdrawal, whose remark the tap should show.
        assertTrue(records.getListController().getItem(1).isFail());
        RecyclerView list = records.findViewById(R.id.recyclerView);
        View row = list.getLayoutManager().findViewByPosition(1);
        // Finds the row's centre; for example, a row from top 100 to bottom 200 gives y = 150. A
        // down and an up there, 10 ms apart, count as a tap on the RecyclerView item.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && shows(dialog.getWindow().getDecorView(), "支付宝账户姓名与实名信息不符，已退回"));
        dialog.findViewById(R.id.buttonOk).performClick();
        await(() -> !dialog.isShowing());
    }

    @Test
    public void billRemarkOpensInItsDialog() {
        BalanceFragment bills = openBills();
        bills.tv_time.performClick();
        pickMonth(2024, 4);
        // April holds one bill, with a remark button that opens the remark dialog; imageClose
        // closes that dialog again.
        await(() -> bills.lv_balance.getChildCount() == 1 && shows(bills.lv_balance.getChildAt(0), "提现到支付宝"));
        bills.lv_balance.getChildAt(0).findViewById(R.id.buttonRemark).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && shows(dialog.getWindow().getDecorView(), "支付宝账户姓名与实名信息不符，已退回"));
        dialog.findViewById(R.id.imageClose).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void billListFollowsThePickedMonthAndCategory() {
        BalanceFragment bills = openBills();
        bills.tv_time.performClick();
        pickMonth(2024, 5);
        // The bills tab pads the month to two digits, unlike the withdraw records header.
        assertEquals("2024年05月", bills.tv_time.getText().toString());
        await(() -> bills.lv_balance.getAdapter().getCount() == 2);

        bills.tv_type.performClick();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = types.getContentView().findViewById(R.id.gv_type);
        // Picks the category at grid index 3 and confirms; the list then reloads with the single
        // bill of -31.50.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        types.getContentView().findViewById(R.id.btn_ok).performClick();
        assertEquals("消费", bills.tv_type.getText().toString());
        await(() -> bills.lv_balance.getAdapter().getCount() == 1);
        View row = bills.lv_balance.getAdapter().getView(0, null, bills.lv_balance);
        assertTrue(shows(row, "-31.50"));
    }

    @Test
    public void reloadedBillsReachTheListBeforeItsNextLayout() {
        BalanceFragment bills = openBills();
        bills.tv_time.performClick();
        pickMonth(2024, 4);
        await(() -> bills.lv_balance.getChildCount() == 1);
        String bill = "{\"remark\":\"\",\"type\":\"1\",\"content\":\"充值\",\"createTime\":\"2024-04-02 10:00:00\",\"money\":\"10.00\",\"orderSn\":\"R1\",\"status\":\"1\"}";
        // Two copies of one bill are fed straight to the callback, bypassing the network, to
        // replace April's single row.
        new BalanceListCallback(bills, 1).show(JSONObject.parseObject("{\"data\":{\"list\":[" + bill + "," + bill + "]}}"));
        ListView list = bills.lv_balance;
        // a parent moving the list, as XRefreshView.onLayout does, before the looper runs again
        list.layout(list.getLeft(), list.getTop() + 1, list.getRight(), list.getBottom() + 1);
        assertTrue(shows(list.getChildAt(0), "充值"));
    }

    @Test
    public void exclusiveCouponRecordsFollowTheMonthAndType() {
        login("13800000001");
        // Set directly so that the exclusive-coupon tab exists without going through the mine tab.
        app.zhuanshuFlag = "1";
        Intent intent = new Intent(app, MyWalletActivity.class).putExtra("choiceFragment", "zhuanshuFragment");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, intent).setup().get();
        idle();
        wallet.findViewById(R.id.tv_record).performClick();
        View none = wallet.findViewById(R.id.ll_nodata2);
        // Before any month is picked the record list is empty and ll_nodata2 is visible.
        await(() -> none.getVisibility() == View.VISIBLE);

        wallet.findViewById(R.id.ll_date).performClick();
        pickMonth(2024, 5);
        ListView list = wallet.findViewById(R.id.lv_record);
        await(() -> list.getAdapter().getCount() == 2 && none.getVisibility() == View.GONE);
        assertEquals("2024年05月", ((TextView) wallet.findViewById(R.id.tv_date)).getText().toString());
        // May's two rows add up to 0.00 claimed and 40.00 unclaimed.
        assertEquals("已领取：¥ 0.00  未领取：¥ 40.00", ((TextView) wallet.findViewById(R.id.tv_able)).getText().toString());

        wallet.findViewById(R.id.rl_type).performClick();
        idle();
        // Filtering to the ll_tuiguang type empties May's list: unclaimed falls to 0.00, the
        // no-data view returns, and tv_all shows that type's name.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_tuiguang).performClick();
        TextView able = wallet.findViewById(R.id.tv_able);
        await(() -> able.getText().toString().endsWith("未领取：¥ 0.00") && none.getVisibility() == View.VISIBLE);
        assertEquals("推广奖励券", ((TextView) wallet.findViewById(R.id.tv_all)).getText().toString());
    }

    @Test
    public void qrPaymentBeyondThePointsOffersToCombineWithTheCards() {
        login("13800000001");
        // as the Mine tab and the main screen leave them: the bound account, the points, a pay password, the cards' total
        app.invitationCode = "13800000001";
        app.balance = "268.50";
        app.unusedFlag = true;
        app.unusedAmount = 86.5;
        QrcodeScanActivity scan = Robolectric.buildActivity(QrcodeScanActivity.class).setup().get();
        // A scanned code with the ttjCode: prefix and a JSON body of userId, amount and reason
        // starts QrcodePayActivity; 300.00 exceeds the 268.50 in points.
        scan.onScanQRCodeSuccess("ttjCode:{\"userId\":\"3\",\"amount\":\"300.00\",\"reason\":\"\"}");
        QrcodePayActivity pay = Robolectric.buildActivity(QrcodePayActivity.class, nextStarted()).setup().get();
        await(() -> pay.tv_nick.getText().length() > 0);
        pay.btn_pay.performClick();
        await(() -> pay.payPopup != null);
        View sheet = pay.payPopup.getContentView();
        assertEquals("积分不足，请使用组合付款", ((TextView) sheet.findViewById(R.id.textHint)).getText().toString());
        // Points alone are 31.50 short, so the sheet's OK button stays off.
        assertTrue(!sheet.findViewById(R.id.buttonOk).isEnabled());

        sheet.findViewById(R.id.viewSelect).performClick();
        // The nested payPopup is the method chooser; the card total of 86.50 also falls short of
        // 300.00, so the hint changes and combineMode becomes 2.
        pay.payPopup.payPopup.getContentView().findViewById(R.id.rl_card).performClick();
        assertEquals("购物卡", ((TextView) sheet.findViewById(R.id.textSelect)).getText().toString());
        assertEquals("购物卡不足，请使用组合付款", ((TextView) sheet.findViewById(R.id.textHint)).getText().toString());
        assertEquals(2, pay.payPopup.combineMode);
    }
}
