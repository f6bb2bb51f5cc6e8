/*
 * Drives the QR payment screens under Robolectric against the local shop server, with each test
 * logging a member in over the real API first. Activities are not started by the framework, so
 * each test builds the next screen by hand from the intent the previous one started and waits on
 * the main looper with await until network results arrive. find walks a view tree for dialogs and
 * rows, and qrText reads back the bitmap a screen shows, so tests can check the payload: the
 * prefix ttjCode: followed by JSON. After a UI flow, server-side effects are checked with direct
 * post calls.
 */
package net.solrolia;

import static net.solrolia.ShopTestSupport.keypad;
import static net.solrolia.ShopTestSupport.click;
import static net.solrolia.ShopTestSupport.toast;
import static net.solrolia.ShopTestSupport.login;
import static net.solrolia.ShopTestSupport.post;
import static net.solrolia.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.pay.PayResultActivity;
import net.solrolia.ui.activity.qrcodpay.PersonalQrcodeActivity;
import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;
import net.solrolia.ui.activity.qrcodpay.QrcodeScanActivity;
import net.solrolia.ui.activity.qrcodpay.ReceiveBillListActivity;
import net.solrolia.ui.activity.qrcodpay.ReceivingQrcodeActivity;
import net.solrolia.ui.activity.qrcodpay.SettingAmountActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** QR pay: paying a scanned code, the shop's receiving code with its amount and note, and the collected-payments list. */
@RunWith(RobolectricTestRunner.class)
public class QrPayTest {
    /**
     * Read from the application singleton in setup; tests write its fields directly to stand in
     * for values other screens would have loaded.
     */
    private SolroliaApplication app;

    @Before
    public void startServer() {
        // Starts the server only on the first call but re-inits utilcode each time; the bus is
        // then cleared so events from earlier tests' activities don't reach this one.
        ShopTestSupport.server();
        app = SolroliaApplication.instance;
        ShopTestSupport.freshEventBus();
    }

    /** The first view under root of the type, showing the text when one is given. */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // The text is compared only when given, and then root is cast to TextView, so a text
        // should be passed only for TextView types.
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) return type.cast(root);
        // Depth-first, parent before children and children in index order, so the first match in
        // that order wins; leaves stop at the instanceof check.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = find(((ViewGroup) root).getChildAt(i), type, text);
            if (v != null) return v;
        }
        return null;
    }

    /** What the QR code shown in the view says, or null while it is none or unreadable. */
    private static String qrText(ImageView view) {
        // Null while no image is set yet or the drawable is of another kind, which lets await keep
        // polling.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The pixels are copied row by row with the width as stride, the ARGB layout
        // RGBLuminanceSource expects.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            // PURE_BARCODE tells ZXing the image holds just the code, upright and unframed, so it
            // is located from its bounds.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            // Not found, checksum and format failures all land here, so an unreadable or
            // half-drawn code reads as null.
            return null;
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
        // The scanner callback is fed the payload directly, with no camera: payee userId 3, amount
        // 20.00 and a note.
        scan.onScanQRCodeSuccess("ttjCode:{\"userId\":\"3\",\"amount\":\"20.00\",\"reason\":\"水果\"}");
        Intent started = shadowOf(app).getNextStartedActivity();
        QrcodePayActivity pay = Robolectric.buildActivity(QrcodePayActivity.class, started).setup().get();
        // The payee's nickname comes from the server, so its arrival shows the pay screen has
        // finished loading the payee.
        await(() -> "绿野果园".contentEquals(pay.tv_nick.getText()));

        pay.btn_pay.performClick();
        await(() -> pay.payPopup != null);
        assertEquals(1, pay.payPopup.payMethod);
        pay.payPopup.getContentView().findViewById(R.id.buttonOk).performClick();
        // a wrong pay password: the server's refusal in the app's dialog, whose 重新输入 asks again
        keypad(pay.loader.passwordView.gridView, "000000");
        await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "支付密码错误，请重新输入") != null);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "重新输入"));
        keypad(pay.loader.passwordView.gridView, "123456");
        // The pay screen finishes only after the server accepts the payment.
        await(pay::isFinishing);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(pay.orderId, result.getStringExtra("orderId"));
        // The server's balance drops by the scanned amount: 268.50 − 20.00 = 248.50.
        assertEquals("248.50", post("sso/info", new JSONObject()).getString("balance"));

        // The session switches to the receiving account to see the payment from the payee's side.
        login("13600000003");
        JSONObject bills = post("scan/receiveBill", new JSONObject());
        assertEquals("20.00", bills.getString("totalAmount"));
        // The payer's mobile is masked, keeping its first three and last four digits.
        assertEquals("138****0001", bills.getJSONArray("billList").getJSONObject(0).getString("payMobile"));
    }

    @Test
    public void receiveBillListShowsPayerAmountAndNote() {
        login("13800000001");
        ReceiveBillListActivity bills = Robolectric.buildActivity(ReceiveBillListActivity.class).setup().get();
        await(() -> "20.00".contentEquals(bills.tv_money.getText()));
        await(() -> bills.adapter.getCount() == 1);
        // A null convertView makes the adapter inflate a fresh row.
        View row = bills.adapter.getView(0, null, bills.lv_bill_list);
        // The title joins a fixed prefix with the masked payer, the amount gets a plus sign and
        // the note a label prefix.
        assertEquals("扫码收款-139****0002", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+20.00", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("备注：水果", ((TextView) row.findViewById(R.id.tv_reason)).getText().toString());
    }

    @Test
    public void noBillsShowsTheEmptyView() {
        login("13900000002");
        ReceiveBillListActivity bills = Robolectric.buildActivity(ReceiveBillListActivity.class).setup().get();
        // With no bills, the empty view replaces the list rather than showing an empty list.
        await(() -> bills.ll_nodata.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bills.lv_bill_list.getVisibility());
    }

    @Test
    public void paymentCodeShowsTheQrAndTheHeadIcon() {
        login("13800000001");
        // The head image is served by the local server, so both images load over the network
        // before the wait ends.
        app.headIcon = "http://127.0.0.1:" + ShopTestSupport.server().port() + "/img/head.png";
        // An intent with no isShop extra, so the jump to the receiving code stays hidden.
        PersonalQrcodeActivity code = Robolectric.buildActivity(PersonalQrcodeActivity.class, new Intent()).setup().get();
        await(() -> ((ImageView) code.findViewById(R.id.imageQr)).getDrawable() != null
                && ((ImageView) code.findViewById(R.id.imageHead)).getDrawable() != null);
        assertEquals(View.GONE, code.findViewById(R.id.viewJump).getVisibility());
    }

    @Test
    public void shopsReceivingCodeCarriesTheAmountAndNoteSetForIt() {
        login("13600000003");
        PersonalQrcodeActivity code = Robolectric.buildActivity(PersonalQrcodeActivity.class,
                new Intent(app, PersonalQrcodeActivity.class).putExtra("isShop", true)).setup().get();
        click(code.findViewById(R.id.viewJump));
        ReceivingQrcodeActivity receive = Robolectric.buildActivity(ReceivingQrcodeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> qrText(receive.iv_qrcode) != null);
        // Before any amount is set, the payload carries no amount.
        assertEquals("", JSON.parseObject(qrText(receive.iv_qrcode).substring("ttjCode:".length())).getString("amount"));

        click(receive.tv_set_price);
        SettingAmountActivity set = Robolectric.buildActivity(SettingAmountActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The single-transaction limit is fetched from the server; the screen is used only after
        // it arrives.
        await(() -> "5000.00".equals(set.singleLimit));
        set.et_price.setText("20");
        click(set.tv_note);
        Dialog note = ShadowDialog.getLatestDialog();
        // Twenty characters are typed; the note kept after confirming is the first fifteen.
        find(note.getWindow().getDecorView(), EditText.class, null).setText("新鲜水果当季采摘产地直发包邮到家顺丰冷链");
        click(find(note.getWindow().getDecorView(), TextView.class, "确定"));
        assertEquals("新鲜水果当季采摘产地直发包邮到", set.tv_note.getText().toString());
        // OK closes the screen and hands the amount and note back to the receiving screen, whose
        // views and code update below.
        click(set.findViewById(R.id.btn_ok));
        assertTrue(set.isFinishing());

        // The entered 20 is shown formatted with two decimals.
        assertEquals("20.00", receive.tv_price.getText().toString());
        assertEquals("新鲜水果当季采摘产地直发包邮到", receive.tv_note.getText().toString());
        // The code is redrawn after the amount changes, so the test waits until the new payload
        // carries it.
        await(() -> qrText(receive.iv_qrcode) != null && qrText(receive.iv_qrcode).contains("20.00"));
        JSONObject carried = JSON.parseObject(qrText(receive.iv_qrcode).substring("ttjCode:".length()));
        assertEquals("3", carried.getString("userId"));
        assertEquals("新鲜水果当季采摘产地直发包邮到", carried.getString("reason"));

        // A second tap on the same control clears the amount: its label returns, the price row
        // hides and the code is redrawn without it.
        click(receive.tv_set_price);
        assertEquals("设置金额", receive.tv_set_price.getText().toString());
        assertEquals(View.GONE, receive.ll_price.getVisibility());
        await(() -> qrText(receive.iv_qrcode) != null && !qrText(receive.iv_qrcode).contains("20.00"));

        click(receive.findViewById(R.id.rl_detail));
        assertEquals(ReceiveBillListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(receive.findViewById(R.id.tv_back));
        // Back reopens the shop's payment code screen, with isShop set, and closes this one.
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("isShop", false));
        assertTrue(receive.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy shadow hands back the drawing cache itself for a copy of it
    public void savingTheReceivingCodePutsItsCardInTheAlbum() {
        login("13600000003");
        // Without the granted permission, the save path would not reach the media store.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric's media store wants an extension for utilcode's image/* (a device's takes it as is)
        shadowOf(MimeTypeMap.getSingleton()).clearMappings();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/*");
        // and can't close the file it opens (java.io is not opened to it): the first image (internal, storage unmounted) comes here
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // The first internal image URI is the row the media store creates for the first insert, so
        // the saved card is written into this buffer.
        shadowOf(app.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.INTERNAL_CONTENT_URI, 1), album);
        ReceivingQrcodeActivity receive = Robolectric.buildActivity(ReceivingQrcodeActivity.class, new Intent(app, ReceivingQrcodeActivity.class)).setup().get();
        // The share card's code must be drawn before saving, or the saved image would lack it.
        await(() -> receive.shareQrcode.getDrawable() != null);
        click(receive.findViewById(R.id.tv_save));
        assertEquals("已保存至相册！", toast());
        // With no amount set, the card's price row is hidden.
        assertEquals(View.GONE, receive.sharePriceLayout.getVisibility());
        // JPEG data opens with the start-of-image marker FF D8.
        assertEquals((byte) 0xFF, album.toByteArray()[0]); // a JPEG
    }

    @Test
    public void settingAmountRefusesNoneAndMoreThanTheSingleLimit() {
        login("13600000003");
        SettingAmountActivity set = Robolectric.buildActivity(SettingAmountActivity.class, new Intent(app, SettingAmountActivity.class)).setup().get();
        // Input is checked against the limit the server sends, so the test waits for it first.
        await(() -> "5000.00".equals(set.singleLimit));
        // The amount filter turns a leading dot into 0. rather than leaving a bare dot.
        set.et_price.getText().append(".");
        assertEquals("0.", set.et_price.getText().toString());
        click(set.findViewById(R.id.btn_ok));
        // 0. parses to no amount and is refused.
        assertEquals("请输入正确的金额", toast());
        set.et_price.setText("");
        // Typed one character at a time so the input filter sees each one; the third decimal is
        // dropped, leaving 5000.01.
        for (char c : "5000.019".toCharArray()) set.et_price.getText().append(String.valueOf(c));
        assertEquals("5000.01", set.et_price.getText().toString());
        click(set.findViewById(R.id.btn_ok));
        // 5000.01 is above the 5000.00 limit, so it is refused and the screen stays open.
        assertEquals("单笔交易限额5000.00元", toast());
        assertFalse(set.isFinishing());
    }
}
