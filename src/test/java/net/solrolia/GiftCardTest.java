/*
 * Robolectric tests for the gift card screens: the card wallet, the shop, card detail, transfer,
 * putting a card into use, binding a physical card and refunding a balance. Requests go through
 * the app's own ApiClient: post sends a JSON body with ApiClient.postJson and waits for onSuccess.
 * login stores the token, user id and mobile in the application as the screens expect. Tests move
 * between screens by clicking and then following the intent that was started, using started and
 * follow. Dialogs are reached by waiting for the latest showing dialog that holds a given view.
 * cards reads the member's card lists from the server to check what a screen did.
 */
package net.solrolia;

import static net.solrolia.ShopTestSupport.click;
import static net.solrolia.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;


import app.model.GiftCard;
import app.update.ApiClient;
import app.update.AppUtils;
import app.update.ResultCallback;
import common.util.StringUtils;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.giftcard.GiftcardsBuyActivity;
import net.solrolia.ui.activity.giftcard.GiftcardsHomeActivity;
import net.solrolia.ui.activity.giftcard.GiftcardsShoppingDetailActivity;
import net.solrolia.ui.activity.giftcard.GiftcardsTransferActivity;
import net.solrolia.ui.activity.giftcard.GiftcardsTransferResult;
import net.solrolia.ui.activity.myservice.HelpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Gift cards against the stand-in server. One server serves the whole class: 13800000001 holds
 * cards 901 (active) and 902 (gives it away), 13900000002 holds 903 and binds the physical card,
 * 13600000003 holds none.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCardTest {
    /**
     * Set in startServer before each test; post and login use it as the context and the holder of
     * the session.
     */
    private SolroliaApplication app;

    @Before
    public void startServer() {
        ShopTestSupport.server();
        app = SolroliaApplication.instance;
    }

    private JSONObject post(String path, JSONObject body) {
        // ApiClient answers through a callback; the one-element array lets the callback hand the
        // reply back, and await polls until it is there.
        JSONObject[] data = new JSONObject[1];
        ApiClient.postJson(app, "https://shop.example/api/app/" + path, body, false, new ResultCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                data[0] = json;
            }

            @Override
            public void onFailure(int statusCode) {
            }
        });
        await(() -> data[0] != null);
        return data[0];
    }

    private void login(String mobile) {
        // The body is built from key–value pairs, with the password sent as AppUtils' hex digest.
        JSONObject data = post("auth/login/pwd/v2", StringUtils.jsonOf("mobile", mobile, "password", AppUtils.digestHex("123456"))).getJSONObject("data");
        // The reply gives the head and the token separately, and they are joined into the header
        // value the app sends.
        app.setTokenHead(data.getString("tokenHead") + data.getString("token"));
        app.setUserId(data.getJSONObject("member").getString("id"));
        // The member's mobile is stored too; the transfer test expects this mobile to be refused
        // as the member's own.
        SolroliaApplication.setMobile(mobile);
    }

    private static String toast() {
        // Returns an empty string when no toast has been shown; otherwise it reads the toast's
        // view as a TextView.
        return ShadowToast.getLatestToast() == null ? "" : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The card wallet as MineFragment and CheckstandActivity open it, once its cards are in. */
    private GiftcardsHomeActivity home() {
        // enabledAdapter is set once the usable cards arrive, so rows can be read right after.
        GiftcardsHomeActivity home = Robolectric.buildActivity(GiftcardsHomeActivity.class, new Intent(app, GiftcardsHomeActivity.class)).setup().get();
        await(() -> home.enabledAdapter != null);
        return home;
    }

    private static View row(ListView list, int position) {
        // Rows are built straight from the adapter, without laying out the list.
        return list.getAdapter().getView(position, null, list);
    }

    /** The next started intent for that screen (others started meanwhile are skipped). */
    private Intent started(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        await(() -> {
            // Drains the queue of started intents and skips other screens, so each call uses up
            // the intents it passes over.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (screen.getName().equals(i.getComponent().getClassName())) return (found[0] = i) != null;
            return false;
        });
        return found[0];
    }

    private <T extends Activity> T follow(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The showing dialog that holds that view (a loading dialog may come first). */
    private static Dialog dialog(int id) {
        // A loading dialog may be the latest at first, so the wait goes on until the showing
        // dialog holds the wanted view.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** A member with no usable card: the wallet sends them on to the shop. */
    private GiftcardsBuyActivity shop() {
        // A member with no usable card is sent from the wallet to the shop without any tap; the
        // shop is ready once its two cards are in.
        home();
        GiftcardsBuyActivity buy = follow(GiftcardsBuyActivity.class);
        await(() -> buy.giftcards.size() == 2);
        return buy;
    }

    private void bind(GiftcardsBuyActivity buy, String no, String password) {
        click(buy.buttonBind);
        // The bind dialog is found by its number field.
        Dialog bind = dialog(R.id.editNo);
        ((TextView) bind.findViewById(R.id.editNo)).setText(no);
        ((TextView) bind.findViewById(R.id.editPass)).setText(password);
        click(bind.findViewById(R.id.buttonOk));
    }

    private JSONArray cards(String list) {
        // list names one of the arrays in the getList data, such as "Enable" for usable cards.
        return post("cardOrder/getList", new JSONObject()).getJSONObject("data").getJSONArray(list);
    }

    // ---- one test per job ----

    @Test
    public void homeListsTheUsableCards() {
        login("13800000001");
        GiftcardsHomeActivity home = home();
        // The expected tab label follows the server's count of usable cards, not a fixed number.
        int usable = cards("Enable").size();
        await(() -> home.tv_count_enable.getText().toString().equals("可用卡(" + usable + ")"));
        View first = row(home.dataListview, 0);
        assertEquals("100元购物卡", text(first, R.id.tv_card_name));
        assertEquals("86.50", text(first, R.id.tv_balance));
        // The card number is shown with a "NO." prefix.
        assertEquals("NO.GC100000901", text(first, R.id.tv_card_id));
    }

    @Test
    public void promotionPopupShowsTheMembersOfEachDenomination() {
        login("13800000001");
        GiftcardsHomeActivity home = home();
        // The promotion popup opens on its own once the wallet loads.
        await(() -> home.popupWindow != null && home.popupWindow.isShowing());
        RecyclerView recycler = home.popupWindow.recycler;
        // One group per denomination: the 100 card, first of one, with its member's mobile masked
        // in the middle.
        await(() -> recycler.getChildCount() == 1);
        View group = recycler.getChildAt(0);
        assertEquals("100", text(group, R.id.tv_cardDenomination));
        assertEquals("查看下一张(1/1)", text(group, R.id.tv_next));
        GridView members = group.findViewById(R.id.gv_next);
        assertEquals("139****0002", text(members.getAdapter().getView(0, null, members), R.id.tv_jine));
        click(home.popupWindow.closeView);
        // The close view dismisses the popup.
        assertFalse(home.popupWindow.isShowing());
    }

    @Test
    public void buyScreenListsTheShopsCardsAndOpensTheChosenOnesPage() {
        login("13800000001");
        click(home().findViewById(R.id.rl_buy));
        GiftcardsBuyActivity buy = follow(GiftcardsBuyActivity.class);
        await(() -> buy.giftcards.size() == 2);
        assertEquals("500元购物卡", buy.giftcards.get(0).subtitle);
        // The first grid item opens the card's web page, with cardId=2 at the end of the URL.
        buy.gridview_gift.performItemClick(null, 0, 0);
        assertTrue(started(CommonHtmlActivity.class).getStringExtra("extraUrl").endsWith("#/giftcardDetail?cardId=2"));
    }

    @Test
    public void cardDetailListsItsBillsAndCopiesTheNumber() {
        login("13800000001");
        click(row(home().dataListview, 0).findViewById(R.id.ll_detail));
        GiftcardsShoppingDetailActivity detail = follow(GiftcardsShoppingDetailActivity.class);
        assertEquals("卡号 NO.GC100000901", detail.tv_cardId.getText().toString());
        await(() -> detail.adapter != null);
        // The last bill is the purchase: 13.50 taken from the 100 card leaves 86.50, the balance
        // shown on the wallet row.
        View bill = row(detail.lv_detail, detail.adapter.getCount() - 1);
        assertEquals("商品购入", text(bill, R.id.name));
        assertEquals("-13.50", text(bill, R.id.tv_jine));
        assertEquals("余:86.50", text(bill, R.id.tv_balance));
        click(detail.tv_copy);
        ClipboardManager clip = app.getSystemService(ClipboardManager.class);
        // Copy puts the bare card number on the clipboard, without the "NO." prefix.
        assertEquals("GC100000901", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void transferACardToAMobileAndSeeTheResult() {
        login("13800000001");
        GiftcardsHomeActivity home = home();
        // Row 1 is the 500 card, whose action reads as transfer.
        View card = row(home.dataListview, 1);
        assertEquals("转赠他人", text(card, R.id.tv_transfer));
        click(card.findViewById(R.id.tv_transfer));
        GiftcardsTransferActivity transfer = follow(GiftcardsTransferActivity.class);
        assertEquals("面值500元", transfer.tv_den.getText().toString());
        transfer.et_phone.setText("13900000002");
        // A valid mobile opens a confirmation popup that repeats it.
        click(transfer.btn_transfer);
        assertEquals("13900000002", text(transfer.transferPopup.getContentView(), R.id.tv_phone));
        click(transfer.transferPopup.getContentView().findViewById(R.id.tv_ok));
        GiftcardsTransferResult result = follow(GiftcardsTransferResult.class);
        // Confirming finishes the transfer screen and starts the result screen.
        assertTrue(transfer.isFinishing());
        // The result screen's button has the wallet reload, and the card moves to the unusable
        // list.
        click(result.btn_transfer);
        // the result screen has the wallet reload: the card now stands among the unusable ones
        click(home.tv_count_disable);
        await(() -> home.disabledCards.size() == 1 && home.dataListview.getAdapter() == home.disabledAdapter);
        // The unusable card names the mobile it went to.
        assertEquals("*转赠号码 13900000002", text(row(home.dataListview, 0), R.id.tv_transfer));
    }

    @Test
    public void putACardIntoTheWallet() {
        login("13900000002");
        GiftcardsHomeActivity home = home();
        click(row(home.dataListview, 0).findViewById(R.id.tv_put));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Putting a card into use asks for confirmation in an AlertDialog.
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> "余额退款".equals(text(row(home.dataListview, 0), R.id.tv_transfer)));
        // Once it is confirmed, the row's action turns to balance refund, and the server marks the
        // card activated with "1".
        assertEquals("1", cards("Enable").getJSONObject(0).getString("activationStatus"));
    }

    @Test
    public void bindAPhysicalCardByNumberAndPassword() {
        login("13900000002");
        GiftcardsHomeActivity home = home();
        click(home.findViewById(R.id.rl_buy));
        GiftcardsBuyActivity buy = follow(GiftcardsBuyActivity.class);
        // The bind button shows only after the shop has loaded.
        await(() -> buy.buttonBind.getVisibility() == View.VISIBLE);
        bind(buy, "8800000001", "246810");
        await(buy::isFinishing);
        // A successful bind finishes the shop, and the wallet gains the bound card with a balance
        // of 200.00.
        await(() -> home.enabledCards.stream().anyMatch(c -> c.cardNo.equals("8800000001") && c.balance.equals("200.00")));
    }

    @Test
    public void aWrongCardPasswordOpensTheBindErrorDialogAndItsHelp() {
        login("13600000003");
        GiftcardsBuyActivity buy = shop();
        bind(buy, "8800000002", "000000");
        // A wrong password opens the bind error dialog; its help button starts HelpActivity and
        // the shop stays open.
        click(dialog(R.id.buttonHelp).findViewById(R.id.buttonHelp));
        started(HelpActivity.class);
        assertFalse(buy.isFinishing());
    }

    @Test
    public void refundACardsBalance() {
        login("13800000001");
        GiftcardsHomeActivity home = home();
        click(row(home.dataListview, 0).findViewById(R.id.tv_transfer));
        Dialog notice = dialog(R.id.tv_date);
        assertEquals("每月1日-5日", text(notice.getWindow().getDecorView(), R.id.tv_date));
        click(notice.findViewById(R.id.buttonOk));
        click(dialog(R.id.buttonCancel).findViewById(R.id.buttonOk));
        await(() -> "审核中".equals(text(row(home.dataListview, 0), R.id.tv_audit)));
        click(row(home.dataListview, 0).findViewById(R.id.tv_audit));
        assertEquals("该张购物卡余额退款申请审核中！", text(dialog(R.id.textMsg).getWindow().getDecorView(), R.id.textMsg));
        assertEquals("0", cards("Enable").getJSONObject(0).getString("checkStatus"));
    }

    // ---- rules and refusals ----

    @Test
    public void aMemberWithNoUsableCardIsTakenToTheShop() {
        login("13600000003");
        GiftcardsHomeActivity home = home();
        // With no usable card, the wallet shows its empty view and starts the shop.
        await(() -> home.rl_nodata.getVisibility() == View.VISIBLE);
        started(GiftcardsBuyActivity.class);
    }

    @Test
    public void priceTabSortsUpThenDown() {
        login("13600000003");
        GiftcardsBuyActivity buy = shop();
        // The first tap sorts by price ascending, so the 100 card comes first; the second sorts
        // descending, shows the down arrow and puts the 500 card first.
        click(buy.tv_price);
        await(() -> buy.giftcards.size() == 2);
        assertEquals("100元购物卡", buy.giftcards.get(0).subtitle);
        click(buy.tv_price);
        await(() -> buy.giftcards.size() == 2);
        assertEquals("500元购物卡", buy.giftcards.get(0).subtitle);
        assertEquals(View.VISIBLE, buy.iv_desc.getVisibility());
    }

    @Test
    public void bindRefusesAnUnknownOrVoidedCardWithAToast() {
        login("13600000003");
        GiftcardsBuyActivity buy = shop();
        // Each row is a card number, a password and the toast the server's refusal is expected to
        // show.
        String[][] tries = {{"8800000009", "246810", "卡片不存在"}, {"8800000002", "135790", "该卡已作废"}};
        for (String[] t : tries) {
            bind(buy, t[0], t[1]);
            await(() -> toast().equals(t[2]));
            // These refusals come as a toast, not as the error dialog with a help button.
            assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.buttonHelp));
        }
        assertFalse(buy.isFinishing());
    }

    @Test
    public void transferRefusesABadOwnOrUnknownMobile() {
        login("13800000001");
        // Built by hand with the id and the not-activated status that the wallet passes for a
        // transferable card.
        GiftCard card = new GiftCard();
        card.id = "902";
        card.activationStatus = "0";
        GiftcardsTransferActivity transfer = Robolectric.buildActivity(GiftcardsTransferActivity.class,
                new Intent(app, GiftcardsTransferActivity.class).putExtra("giftcard", card)).setup().get();
        // Ten digits fail the local format check before any request is sent.
        transfer.et_phone.setText("1390000000");
        click(transfer.btn_transfer);
        assertEquals("请输入正确的手机号码！", toast());
        transfer.et_phone.setText("13800000001");
        click(transfer.btn_transfer);
        assertEquals("不可转赠自己帐户！", toast());
        // The member's own mobile is refused before the confirmation popup is ever created.
        assertNull(transfer.transferPopup);
        transfer.et_phone.setText("13700000009");
        click(transfer.btn_transfer);
        // An unregistered mobile passes the local checks, so the popup opens; the server then
        // refuses it with a toast and the screen stays open.
        click(transfer.transferPopup.getContentView().findViewById(R.id.tv_ok));
        await(() -> toast().equals("该手机号未注册"));
        assertFalse(transfer.isFinishing());
    }
}
