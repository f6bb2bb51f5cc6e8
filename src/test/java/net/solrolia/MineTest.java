/*
 * Exercises the mine tab and the screens it opens under Robolectric, with a session set up before
 * each test by login. login posts the credentials to the local server and copies the token, user
 * id and mobile into SolroliaApplication.instance. The test keeps its own token so that call can
 * query or change server state directly, either to seed data before a screen loads or, through
 * serverHas, to check afterwards what a screen changed. mineTab hosts MineFragment in a bare
 * FragmentActivity and waits until four server-fed values have landed, and the screens are then
 * driven through click, nextStarted, toast and await from ShopTestSupport.
 */
package net.solrolia;

import static net.solrolia.ShopTestSupport.click;
import static net.solrolia.ShopTestSupport.nextStarted;
import static net.solrolia.ShopTestSupport.toast;
import static net.solrolia.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;

import com.alipay.sdk.app.PayTask;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.activity.MainActivity;
import net.solrolia.ui.activity.PrivateSaleDetailActivity;
import net.solrolia.ui.activity.PrivateSaleListActivity;
import net.solrolia.ui.activity.PromotionRecordActivity;
import net.solrolia.ui.activity.ShareListActivity;
import net.solrolia.ui.activity.ShareQrcodeActivity;
import net.solrolia.ui.activity.bag.BagListActivity;
import net.solrolia.ui.activity.myservice.ApplyProcessActivity;
import net.solrolia.ui.activity.myservice.BecomeFacilitatorActivity;
import net.solrolia.ui.activity.myservice.BusinessApplyActivity;
import net.solrolia.ui.activity.myservice.HelpActivity;
import net.solrolia.ui.activity.myservice.MyFavListActivity;
import net.solrolia.ui.activity.myservice.MySaleActivity;
import net.solrolia.ui.activity.myservice.OperationActivity;
import net.solrolia.ui.activity.pay.CheckstandActivity;
import net.solrolia.ui.fragment.MineFragment;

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
import org.robolectric.shadows.ShadowDialog;

/** The mine tab (MineFragment) and the my-services screens it opens, against the stand-in server, as 13800000001 unless said. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * A single client shared by every call made from the test, separate from the app's own
     * requests.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * The session token from the latest login; call sends it in the Authorization header.
     */
    private String token;

    /**
     * Every test starts logged in as 13800000001; a test that needs another account calls login
     * again, which overwrites the token and the application's fields.
     */
    @Before
    public void login() throws Exception {
        login("13800000001");
    }

    private void login(String mobile) throws Exception {
        // Makes sure the server is running before its port is read for the request below.
        ShopTestSupport.server();
        // Hashes the password to 32 zero-padded lower-case hex digits; the signum 1 keeps the
        // digest positive.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("123456".getBytes(StandardCharsets.UTF_8))));
        JSONObject data = call("auth/login/pwd/v2", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + md5 + "\"}").getJSONObject("data");
        token = data.getString("token");
        // Only tokenHead, userId and the mobile are handed to the app here, while its token and
        // vip fields are left as they were.
        SolroliaApplication.instance.tokenHead = "Bearer " + token;
        SolroliaApplication.instance.userId = data.getJSONObject("member").getString("id");
        SolroliaApplication.setMobile(mobile);
    }

    private JSONObject call(String path, String json) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + ShopTestSupport.server().port() + "/api/app/" + path)
                .header("Authorization", "Bearer " + (token == null ? "" : token))
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = HTTP.newCall(request).execute()) {
            // Returns the whole parsed reply, and callers pick out data themselves; a body that is
            // not JSON makes the parse throw and fails the test.
            return JSON.parseObject(response.body().string());
        }
    }

    /**
     * Posts an empty JSON body and searches the serialised reply as plain text, so the needle must
     * match fastjson's output exactly, for example "agentSaleId":"702" with quotes and no spaces;
     * checked exceptions are rethrown unchecked so it can serve inside an await lambda.
     */
    private boolean serverHas(String path, String text) {
        try {
            return call(path, "{}").toJSONString().contains(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Linear search for the first favourite that matches both ids; the arguments call equals, so
     * an item with a null field is simply no match, and -1 means none matched.
     */
    private static int favIndex(MyFavListActivity favs, String productId, String agentSaleId) {
        for (int i = 0; i < favs.favoriteItems.size(); i++) {
            if (productId.equals(favs.favoriteItems.get(i).productId) && agentSaleId.equals(favs.favoriteItems.get(i).agentSaleId)) return i;
        }
        return -1;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The mine tab as MainActivity shows it, once the profile, counts and merchant record have landed. */
    private MineFragment mineTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment fragment = new MineFragment();
        // commitNow adds the fragment synchronously into the content view, so its views exist
        // before await starts polling them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Four conditions, each filled by its own server reply: the username, the first
        // order-status count, the badge of menu item 4 and the gift card count.
        await(() -> fragment.tv_username.getText().length() > 0 && !fragment.orderStatus0.isEmpty()
                && !fragment.menuItems.get(4).badge.isEmpty() && fragment.tv_acounts_qd.getText().length() > 0);
        // Advances Robolectric's clock by 300 ms so that delayed work posted after the data landed
        // also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return fragment;
    }

    @Test
    public void mineTabShowsTheProfileCountsAndPayeeAccount() throws Exception {
        MineFragment mine = mineTab();
        assertEquals("绿野用户", mine.tv_username.getText().toString());
        assertEquals("查看权益", mine.tv_btn.getText().toString());
        // The expected values are fetched from the server again instead of written as constants,
        // and each must equal what the tab shows.
        JSONObject counts = call("sso/getCouponAndClaim", "{}").getJSONObject("data");
        assertEquals(counts.getString("giftCardCounts"), mine.tv_acounts_qd.getText().toString());
        assertEquals(counts.getString("extractCounts"), mine.menuItems.get(4).badge);
        assertEquals(call("order/getOrderCount", "{}").getJSONObject("data").getString("order_status_0"), mine.orderStatus0);
        assertEquals("商家入驻", mine.menuItems.get(7).name);
        JSONObject me = call("sso/info", "{}").getJSONObject("data");
        // The sso/info payeeAccount is expected in invitationCode and trueName in payeeName on the
        // application.
        assertEquals(me.getString("payeeAccount"), SolroliaApplication.instance.invitationCode);
        assertEquals(me.getString("trueName"), SolroliaApplication.instance.payeeName);
    }

    @Test
    public void bagIconOpensTheShoppingBag() {
        MineFragment mine = mineTab();
        click(mine.requireView().findViewById(R.id.iv_cart));
        assertEquals(BagListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void serviceGridOpensTheServiceScreens() {
        MineFragment mine = mineTab();
        // performItemClick with a null view passes the position and id directly; positions 0, 3
        // and 7 open the favourites with type "0", the share list and the merchant application.
        mine.gridview_service.performItemClick(null, 0, 0);
        Intent fav = nextStarted();
        assertEquals(MyFavListActivity.class.getName(), fav.getComponent().getClassName());
        assertEquals("0", fav.getStringExtra("type"));
        mine.gridview_service.performItemClick(null, 3, 3);
        assertEquals(ShareListActivity.class.getName(), nextStarted().getComponent().getClassName());
        mine.gridview_service.performItemClick(null, 7, 7);
        assertEquals(BusinessApplyActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(mine.iv_logos);
        assertEquals(PromotionRecordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void merchantEntryOpensTheApplicationsProgress() throws Exception {
        // The application list is read first and an application is created only when data is null,
        // so this account has a record to open.
        login("13900000002");
        if (call("storeApply/list", "{}").get("data") == null) {
            call("storeApply/apply", "{\"name\":\"新店\",\"applicantName\":\"李四\",\"mobile\":\"13900000002\",\"linkmanMobile\":\"13900000002\","
                    + "\"idCard\":\"a,b,\",\"accountType\":\"1\",\"payeeAccount\":\"13900000002\",\"trueName\":\"李四\"}");
        }
        String id = call("storeApply/list", "{}").getJSONObject("data").getString("id");
        MineFragment mine = mineTab();
        // isFlagged is awaited as well, since mineTab does not wait for the merchant record; once
        // it is set, item 7 opens the progress screen with applyStatus "0" and the record's id.
        await(() -> mine.isFlagged);
        mine.gridview_service.performItemClick(null, 7, 7);
        Intent next = nextStarted();
        assertEquals(ApplyProcessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("applyStatus"));
        assertEquals(id, next.getStringExtra("applyId"));
        // Status "0" shows the waiting text and hides the pay button.
        ApplyProcessActivity progress = Robolectric.buildActivity(ApplyProcessActivity.class, next).setup().get();
        assertEquals(progress.getString(R.string.apply_wait), progress.shenhe_status.getText().toString());
        assertEquals(View.GONE, progress.btn_pay.getVisibility());
    }

    @Test
    public void approvedApplicationsDepositIsPricedByTheMarketingSetting() throws Exception {
        login("13600000003");
        // the main screen loads the marketing setting
        Robolectric.buildActivity(MainActivity.class).setup();
        MineFragment mine = mineTab();
        // groupPrice comes from MainActivity's start load, and the checkstand then shows it as
        // 199.00.
        await(() -> mine.isFlagged && !SolroliaApplication.instance.groupPrice.isEmpty());
        mine.gridview_service.performItemClick(null, 7, 7);
        ApplyProcessActivity progress = Robolectric.buildActivity(ApplyProcessActivity.class, nextStarted()).setup().get();
        assertEquals("缴纳保证金", progress.btn_pay.getText().toString());
        click(progress.btn_pay);
        Intent pay = nextStarted();
        assertEquals("2", pay.getStringExtra("pay_type"));
        CheckstandActivity checkstand = Robolectric.buildActivity(CheckstandActivity.class, pay).setup().get();
        assertEquals("199.00", checkstand.tv_price.getText().toString());
        // paid by Alipay at the server's price, the shop is a merchant
        await(() -> !checkstand.extraId.isEmpty());
        // The pay SDK's result status is set to 9000 before paying and set back to 6001 at the
        // end, so later tests see that value.
        PayTask.setResultStatusForTest("9000");
        click(checkstand.findViewById(R.id.rl_alipay));
        assertTrue(checkstand.checkbox_zfb.isChecked());
        click(checkstand.findViewById(R.id.btn_pay));
        // After the pay reply the server is told the application is paid, and the test then waits
        // for the checkstand to finish.
        ShopTestSupport.awaitAnswer(checkstand);
        ShopTestSupport.server().markPaid(pay.getStringExtra("applyId"));
        await(checkstand::isFinishing);
        PayTask.setResultStatusForTest("6001");
        // A fresh mineTab reads the merchant state again, and the name of item 7 must then differ
        // from the one before payment.
        assertEquals("我是商家", mineTab().menuItems.get(7).name);
    }

    @Test
    public void rejectedApplicationShowsTheReasonAndReapplies() {
        // Status "2" with a reason shows the reason in parentheses, and the same button then
        // reopens the application form.
        Intent intent = new Intent().putExtra("applyStatus", "2").putExtra("responseReason", "资料不全");
        ApplyProcessActivity progress = Robolectric.buildActivity(ApplyProcessActivity.class, intent).setup().get();
        assertEquals("(资料不全)", progress.shenhe_reason.getText().toString());
        click(progress.btn_pay);
        assertEquals(BusinessApplyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void favouritesOpenALiveProductAndDropAnEndedOne() throws Exception {
        // Favourites sale 702 through the API before the list opens, so it holds both a
        // product-only favourite (103) and an agent-sale one (104 on 702).
        call("collection/createAgent", "{\"agentSaleId\":\"702\"}");
        MyFavListActivity favs = Robolectric.buildActivity(MyFavListActivity.class, new Intent().putExtra("type", "0")).setup().get();
        await(() -> favIndex(favs, "103", "") >= 0 && favIndex(favs, "104", "702") >= 0);
        // The extra idle lets the list settle before the indexes are taken.
        shadowOf(Looper.getMainLooper()).idle();
        int live = favIndex(favs, "103", ""), ended = favIndex(favs, "104", "702");
        int count = favs.favoriteItems.size();
        // getView with a null convert view builds the row straight from the adapter, with no
        // layout needed; product 103 shows its price as ¥79.00.
        View row = favs.adapter.getView(live, null, favs.lv_myfavlist);
        assertEquals(favs.favoriteItems.get(live).name, text(row, R.id.tv_title));
        assertEquals("¥79.00", text(row, R.id.tv_price));
        favs.lv_myfavlist.performItemClick(row, live, live);
        assertTrue(nextStarted().getStringExtra("extraUrl").endsWith("/app/#/?id=103"));

        // Clicking the ended favourite shows the expired toast and drops it from the list at once,
        // and its removal on the server is then polled through collection/list.
        favs.lv_myfavlist.performItemClick(null, ended, ended);
        assertEquals("抱歉，您来晚了，商品已失效！", toast());
        assertEquals(count - 1, favs.favoriteItems.size());
        await(() -> !serverHas("collection/list", "\"agentSaleId\":\"702\""));
    }

    @Test
    public void mySalesListTheUnsoldSaleAndTakeItOffSale() throws Exception {
        MySaleActivity sales = Robolectric.buildActivity(MySaleActivity.class).setup().get();
        // This account has exactly one unsold sale, id 703.
        await(() -> sales.saleItems.size() == 1);
        View row = sales.adapter.getView(0, null, sales.lv_saledlist);
        assertEquals("脐橙认养果 10斤", text(row, R.id.tv_sale_title));
        assertEquals("¥88.00", text(row, R.id.tv_sale_price));
        assertEquals("售卖数量：10斤", text(row, R.id.tv_sale_num));

        // The take-off button asks for confirmation; pressing the positive button empties the list
        // locally and removes 703 on the server.
        click(row.findViewById(R.id.btn_xiajia));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, sales.saleItems.size());
        await(() -> !serverHas("agentSale/getPmsAgentSaleList", "\"id\":\"703\""));
        // A new activity loads from the server, finds nothing and shows its no-data view.
        MySaleActivity again = Robolectric.buildActivity(MySaleActivity.class).setup().get();
        await(() -> again.ll_nodata.getVisibility() == View.VISIBLE);
    }

    @Test
    public void postersOpenTheShareDialogWithTheInviteCodePlacedByTheirLocation() {
        ShareListActivity share = Robolectric.buildActivity(ShareListActivity.class).setup().get();
        await(() -> share.adapter.getData().size() == 2);
        share.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        share.recyclerView.layout(0, 0, 1080, 1920);
        // Clicks the second poster; its dialog then shows a QR image and invitationCodeValue, with
        // the action view placed at bottom left.
        share.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(share.loadingDialog.dialog.isShowing());
        assertNotNull(share.loadingDialog.qrcodeImage.getDrawable());
        assertEquals(SolroliaApplication.instance.invitationCodeValue, share.loadingDialog.inviteCodeText.getText().toString());
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) share.loadingDialog.actionView.getLayoutParams()).gravity);
    }

    @Test
    public void promotionRecordListsTheUsersJuniors() {
        // Not made visible: once attached, the refresh header's spin reposts itself at once and Robolectric's
        // frozen clock never lets it end, so the first page the refresh listener asks for is asked for here.
        PromotionRecordActivity record = Robolectric.buildActivity(PromotionRecordActivity.class).create().start().resume().get();
        // loadPage is static and takes the activity and its current page, standing in for the
        // refresh listener's first request.
        PromotionRecordActivity.loadPage(record, record.page);
        await(() -> !record.records.isEmpty());
        int pos = 0;
        while (!"139****0002".equals(record.records.get(pos).userName)) pos++;
        // Level "0" leaves the row's merchant icon hidden.
        assertEquals("0", record.records.get(pos).level);
        View row = record.adapter.getView(pos, null, record.lv_promotionlist);
        assertEquals("139****0002", text(row, R.id.tv_username));
        assertEquals(View.GONE, row.findViewById(R.id.iv_shangjia).getVisibility());
    }

    @Test
    public void privateSaleListOpensTheSaleDetail() {
        PrivateSaleListActivity list = Robolectric.buildActivity(PrivateSaleListActivity.class).setup().get();
        await(() -> !list.items.isEmpty());
        int pos = 0;
        while (!"701".equals(list.items.get(pos).id)) pos++;
        list.lv_privatelist.performItemClick(null, pos, pos);
        Intent next = nextStarted();
        assertEquals("701", next.getStringExtra("id"));
        PrivateSaleDetailActivity detail = Robolectric.buildActivity(PrivateSaleDetailActivity.class, next).setup().get();
        // The detail's tv_private is filled from the server, hence the wait for any text before
        // comparing.
        await(() -> detail.tv_private.getText().length() > 0);
        assertEquals("新用户", detail.tv_private.getText().toString());
    }

    @Test
    public void operationFormRefusesABlankNameAndSavesTheEnquiry() {
        OperationActivity form = Robolectric.buildActivity(OperationActivity.class).setup().get();
        // With all fields empty, the first click is refused with the name toast; once three fields
        // are filled, saving finishes the form, and its toast is read after an idle.
        click(form.findViewById(R.id.tv_more));
        assertEquals("请填写您的称呼！", toast());
        form.et_name.setText("王五");
        form.et_content.setText("批量采购");
        form.et_mobile.setText("13700000003");
        click(form.findViewById(R.id.tv_more));
        await(form::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存成功！", toast());
    }

    @Test
    public void businessApplyChoosesTheSettlementAndRefusesWithoutIdPhotos() {
        BusinessApplyActivity apply = Robolectric.buildActivity(BusinessApplyActivity.class).setup().get();
        apply.et_shop_name.setText("新店");
        apply.et_user_name.setText("张三");
        click(apply.findViewById(R.id.rl_jiesuan));
        assertTrue(apply.settlementPopup.isShowing());
        // Checking the bank card option in the settlement popup and confirming shows the bank card
        // fields.
        apply.settlementPopup.bankCheckBox.setChecked(true);
        click(apply.settlementPopup.contentView.findViewById(R.id.btn_ok));
        assertEquals("银行卡", apply.tv_jiesuan.getText().toString());
        assertEquals(View.VISIBLE, apply.ll_bankcard.getVisibility());

        // Focus moves from the card number field to the card name field before the bank name is
        // awaited; that name is filled from a lookup on the number.
        apply.et_card_no.requestFocus();
        apply.et_card_no.setText("6222020000000001");
        apply.et_card_name.requestFocus();
        await(() -> "中国工商银行".equals(apply.et_bank_name.getText().toString()));
        apply.et_card_name.setText("张三");
        apply.et_open_bank_name.setText("西湖支行");
        apply.checkbox_apply.setChecked(true);
        // With every text field and the agreement checkbox set, the refusal left is the missing ID
        // photos, and the form stays open.
        click(apply.findViewById(R.id.btn_apply));
        assertEquals("请上传身份证证件照！", toast());
        assertFalse(apply.isFinishing());
    }

    @Test
    public void becomeFacilitatorShowsTheTierPrices() {
        BecomeFacilitatorActivity become = Robolectric.buildActivity(BecomeFacilitatorActivity.class).setup().get();
        // Waits on the second tier's price and then reads both; each is a ¥ sign followed by the
        // server's number.
        await(() -> become.iv_become2.getText().toString().startsWith("¥"));
        assertEquals("¥999", become.iv_become1.getText().toString());
        assertEquals("¥4980", become.iv_become2.getText().toString());
    }

    @Test
    public void helpOnlineServiceCarriesTheUser() {
        // The nick name is set directly; its URL-encoded form must appear as the uname parameter,
        // between & separators, in the online service page's URL.
        SolroliaApplication.instance.nickName = "绿野用户";
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        click(help.findViewById(R.id.tv_online));
        Intent next = nextStarted();
        assertEquals(CommonHtmlActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("extraUrl").contains("&uname=" + Uri.encode("绿野用户") + "&"));
    }

    @Test
    public void sharePosterShowsTheInviteCodeAtItsPlaceCopiesAndSavesIt() throws Exception {
        SolroliaApplication app = SolroliaApplication.instance;
        // The invitation code is copied from sso/info into the application before the screen reads
        // it.
        app.setInvitationCode(call("sso/info", "{}").getJSONObject("data").getString("invitationCode"));
        JSONObject poster = call("promotionPoster/list", "{\"pageSize\":10,\"pageNum\":1}").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // location "3" is expected to place the QR view at bottom right.
        Intent intent = new Intent(app, ShareQrcodeActivity.class).putExtra("imageUrl", poster.getString("posterPic")).putExtra("location", "3");
        ShareQrcodeActivity share = Robolectric.buildActivity(ShareQrcodeActivity.class, intent).setup().get();
        assertNotNull(share.iv_erweima.getDrawable());
        assertEquals("GF0001", share.tv_invidecode.getText().toString());
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) share.viewQr.getLayoutParams()).gravity);

        // Copying puts exactly the invitation code text on the clipboard.
        click(share.tv_copy);
        assertEquals("GF0001", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // Granting the storage permission lets the save go ahead without asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric's media store wants an extension for utilcode's image/* (a device's takes it as is)
        shadowOf(MimeTypeMap.getSingleton()).clearMappings();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/*");
        // and can't close the file it opens (java.io is not opened to it): the first image (internal, storage unmounted) comes here
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // registerOutputStream routes writes to the internal images URI with id 1 into album,
        // where the saved bytes can be read back.
        shadowOf(app.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.INTERNAL_CONTENT_URI, 1), album);
        // Child 3 of the title bar is the save action.
        click(share.titlebar.getChildAt(3));
        assertEquals("图片保存至本地相册成功！", toast());
        assertEquals((byte) 0xFF, album.toByteArray()[0]); // a JPEG
    }
}
