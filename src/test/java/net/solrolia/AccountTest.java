/*
 * Drives the account screens end to end under Robolectric, against the test server that
 * ShopTestSupport.server() provides before each test. A test builds an activity, types into its
 * fields and clicks, then awaits the result of the server round-trip: a finishing screen, a toast,
 * a view turning visible or the next started intent. SMS codes are read back from the server's log
 * by mobile and code type instead of being typed by hand. Most tests begin with register, so each
 * works on its own new account rather than the fixed 13800000001 the login tests use. Session
 * state is read from the SolroliaApplication singleton, where a tokenHead starting with "Bearer "
 * means signed in and "" means signed out.
 */
package net.solrolia;

import static net.solrolia.ShopTestSupport.click;
import static net.solrolia.ShopTestSupport.nextStarted;
import static net.solrolia.ShopTestSupport.toast;
import static net.solrolia.ShopTestSupport.keypad;
import static net.solrolia.ShopTestSupport.await;
import static net.solrolia.ShopTestSupport.server;
import static net.solrolia.ShopTestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Supplier;

import app.model.JsonHolder;
import common.util.StringUtils;
import net.security.device.api.SecurityDevice;
import net.solrolia.application.SolroliaApplication;
import net.solrolia.ui.activity.LoginActivity;
import net.solrolia.ui.activity.MainActivity;
import net.solrolia.ui.activity.PasswordLoginActivity;
import net.solrolia.ui.activity.RegisterActivity;
import net.solrolia.ui.activity.mysettings.AboutUsActivity;
import net.solrolia.ui.activity.mysettings.AccountSafeActivity;
import net.solrolia.ui.activity.mysettings.AppSettingsActivity;
import net.solrolia.ui.activity.mysettings.ChangePayPasswordActivity;
import net.solrolia.ui.activity.mysettings.ChangeMobilePhoneActivity;
import net.solrolia.ui.activity.mysettings.CheckMobileActivity;
import net.solrolia.ui.activity.mysettings.ModifyPayPasswordHomeActivity;
import net.solrolia.ui.activity.mysettings.PaintedEggActivity;
import net.solrolia.ui.activity.mysettings.PersonalSettingActivity;
import net.solrolia.ui.activity.mysettings.ResetPayPasswordActivity;
import net.solrolia.ui.activity.mysettings.ResetPasswordActivity;
import net.solrolia.ui.activity.mysettings.SettingsPayPasswordActivity;
import net.solrolia.ui.activity.mysettings.SettingsPayPasswordSecondActivity;
import net.solrolia.ui.activity.mysettings.SettingsPayPasswordSuccessActivity;
import net.solrolia.ui.activity.pay.BindAlipayActivity;
import net.solrolia.ui.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Accounts: SMS and password login, registration, password reset, pay password, account safety and its Alipay binding, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void startServer() {
        server();
        ShopTestSupport.freshEventBus();
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 50 ms of the looper's clock, for effects
        // that a click posts rather than performs at once; real time does not pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static SolroliaApplication app() {
        return SolroliaApplication.instance;
    }

    private static View withText(View root, String text) {
        // Depth-first search returning the first TextView, buttons included, whose characters
        // equal text, so styled text still matches; null when nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Registers a new account through the register screen (code, password, region) and returns its mobile. */
    private static String register(String password) {
        // The device library is set up with the key "test" before the register screen is built.
        SecurityDevice.getInstance().init(RuntimeEnvironment.getApplication(), "test", null);
        // nextInt gives 0 to 9,999,999 and %07d pads it, so 42 becomes "13760000042", always 11
        // digits.
        String mobile = "1376" + String.format("%07d", new Random().nextInt(10_000_000));
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("mobile", mobile)).setup().get();
        // The region row is clicked only once it has become clickable.
        await(() -> reg.location_rl.isClickable());
        click(reg.location_rl);
        // Confirms the region picker with its current choice, which must then fill the address
        // field.
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        assertFalse(reg.et_address.getText().toString().isEmpty());

        click(reg.tv_getCode);
        // Register codes are logged under type "0"; the code exists only after the server has
        // handled the send.
        await(() -> server().smsCode(mobile, "0") != null);
        reg.et_yzm.setText(server().smsCode(mobile, "0"));
        reg.et_psw.setText(password);
        reg.checkbox_xieyi.setChecked(true);
        click(reg.findViewById(R.id.btn_login));
        // The screen finishing is the sign that the account exists and is signed in, which
        // registerSignsTheNewAccountIn checks.
        await(reg::isFinishing);
        return mobile;
    }

    public static class Posted {
        /**
         * Collects JsonHolder events in post order; tests register an instance just around the
         * steps that post and unregister it afterwards.
         */
        final List<JsonHolder> events = new ArrayList<>();

        @Subscribe
        public void on(JsonHolder holder) {
            events.add(holder);
        }
    }

    @Test
    public void smsLoginWithTheLoggedCodeOpensMainAndHandsOnTheRedirect() {
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        // The tab index in these extras goes on to MainActivity as an extra, while the URL is
        // handed on as a posted event, as the checks below show.
        Intent from = new Intent().putExtra("tagIndex", "4").putExtra("extraUrl", "https://shop.example/app/#/cart");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, from).setup().get();
        login.et_phone.setText("13800000001");
        click(login.tv_getCode);
        // Login codes are logged under type "1".
        await(() -> server().smsCode("13800000001", "1") != null);
        login.et_yzm.setText(server().smsCode("13800000001", "1"));
        login.checkbox_xieyi.setChecked(true);
        click(login.findViewById(R.id.btn_login));
        await(login::isFinishing);
        EventBus.getDefault().unregister(posted);

        // The server answers this number with member id "1".
        assertEquals("1", app().userId);
        assertTrue(app().tokenHead.startsWith("Bearer "));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("4", main.getStringExtra("tagIndex"));
        assertEquals("https://shop.example/app/#/cart", posted.events.get(0).json.getString("extraUrl"));
    }

    @Test
    public void smsLoginOfAnUnknownNumberOpensRegisterWithIt() {
        // Prefix 1375 with a random tail gives a number that register never makes, so the server
        // does not know it.
        String mobile = "1375" + String.format("%07d", new Random().nextInt(10_000_000));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.et_phone.setText(mobile);
        click(login.tv_getCode);
        await(() -> server().smsCode(mobile, "1") != null);
        login.et_yzm.setText(server().smsCode(mobile, "1"));
        login.checkbox_xieyi.setChecked(true);
        click(login.findViewById(R.id.btn_login));
        // No screen finishes on this path, so the test waits for the next started intent instead.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent next = nextStarted();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mobile, next.getStringExtra("mobile"));
        // No session is created, and the login screen stays open under register.
        assertEquals("", app().tokenHead);
        assertFalse(login.isFinishing());
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordAndTakesTheRightOne() {
        // phone fills the number and isChecked pre-ticks the agreement box, so only the password
        // is typed.
        Intent from = new Intent().putExtra("phone", "13800000001").putExtra("isChecked", true);
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class, from).setup().get();
        assertTrue(login.checkbox_xieyi.isChecked());
        login.et_psw.setText("654321");
        click(login.findViewById(R.id.btn_login));
        // A wrong password is refused with this toast; the screen stays and no token is kept.
        await(() -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals("", app().tokenHead);

        login.et_psw.setText("123456");
        click(login.findViewById(R.id.btn_login));
        await(login::isFinishing);
        assertEquals("13800000001", SolroliaApplication.getMobile());
        assertTrue(app().tokenHead.startsWith("Bearer "));
    }

    @Test
    public void registerSignsTheNewAccountIn() {
        String mobile = register("abc123");
        assertEquals(mobile, SolroliaApplication.getMobile());
        assertTrue(app().tokenHead.startsWith("Bearer "));
        // The invitation code is derived from the user id: id 57 would give "GF57".
        assertEquals("GF" + app().userId, app().invitationCodeValue);
    }

    @Test
    public void resetPasswordLetsOnlyTheNewOneSignIn() {
        String mobile = register("abc123");
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        reset.et_phone.setText(mobile);
        click(reset.tv_getCode);
        await(() -> server().smsCode(mobile, "3") != null);
        reset.et_yzm.setText(server().smsCode(mobile, "3"));
        // its MD5 digest begins with a zero, which the sent digest keeps: a web client sends all 32 digits
        reset.et_psw.setText("abc073");
        click(reset.findViewById(R.id.btn_done));
        await(reset::isFinishing);
        // Posting the full digest straight to the login endpoint checks what the server stored,
        // apart from how the login screen hashes.
        assertEquals(mobile, post("auth/login/pwd/v2", StringUtils.jsonOf("mobile", mobile, "password", "050f2451acd10d98baed97fb66fa19e9"))
                .getJSONObject("member").getString("mobile"));

        Intent from = new Intent().putExtra("phone", mobile).putExtra("isChecked", true);
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class, from).setup().get();
        login.et_psw.setText("abc123");
        click(login.findViewById(R.id.btn_login));
        // The old password must now be refused.
        await(() -> "账号或密码错误".equals(toast()));
        login.et_psw.setText("abc073");
        click(login.findViewById(R.id.btn_login));
        await(login::isFinishing);
    }

    @Test
    public void payPasswordTheServerDidNotStoreOpensNoSuccessScreen() {
        register("abc123");
        SettingsPayPasswordActivity first = Robolectric.buildActivity(SettingsPayPasswordActivity.class).setup().get();
        keypad(first.gridView, "135790");
        // The first screen passes its six digits on in the intent that nextStarted returns, which
        // builds the confirm screen.
        SettingsPayPasswordSecondActivity second = Robolectric.buildActivity(SettingsPayPasswordSecondActivity.class, nextStarted()).setup().get();
        // the session has ended meanwhile, so the server refuses and asks for a login
        app().tokenHead = "Bearer ended";
        keypad(second.gridView, "135790");
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The refused save leads to login, and unusedFlag, which a stored pay password sets in the
        // next test, stays false.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(app().unusedFlag);
    }

    @Test
    public void payPasswordIsSetThenChangedOnlyWithTheOldOne() {
        register("abc123");
        SettingsPayPasswordActivity first = Robolectric.buildActivity(SettingsPayPasswordActivity.class).setup().get();
        keypad(first.gridView, "135790");
        Intent again = nextStarted();
        // strPassword carries the first entry to the confirm screen.
        assertEquals("135790", again.getStringExtra("strPassword"));
        SettingsPayPasswordSecondActivity second = Robolectric.buildActivity(SettingsPayPasswordSecondActivity.class, again).setup().get();
        keypad(second.gridView, "135790");
        await(second::isFinishing);
        assertTrue(app().unusedFlag);
        // Success type "1" follows a first setting; the types "3" and "2" below follow a change
        // and an SMS reset.
        assertEquals("1", nextStarted().getStringExtra("type"));

        ChangePayPasswordActivity change = Robolectric.buildActivity(ChangePayPasswordActivity.class).setup().get();
        keypad(change.gridView, "000000");
        // pwdIndex is the index of the last filled box, 5 after six digits; once the server
        // refuses the old password, the boxes are cleared and it falls back to -1.
        assertEquals(5, change.pwdIndex);
        await(() -> change.pwdIndex == -1);
        assertEquals("", change.pwdTextViews[0].getText().toString());
        assertEquals("支付密码错误", toast());

        keypad(change.gridView, "135790");
        // The right old password reveals the pane for the new one.
        await(() -> change.rl_input_pwd.getVisibility() == View.VISIBLE);
        change.et_new_psw.setText("246802");
        change.et_confirm_psw.setText("246802");
        click(change.findViewById(R.id.btn_next));
        await(change::isFinishing);
        Intent done = nextStarted();
        assertEquals(SettingsPayPasswordSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("3", done.getStringExtra("type"));

        // A new screen accepting 246802 as the old password shows the change was stored.
        ChangePayPasswordActivity check = Robolectric.buildActivity(ChangePayPasswordActivity.class).setup().get();
        keypad(check.gridView, "246802");
        await(() -> check.rl_input_pwd.getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletingTheAccountNeedsThePhraseThenLogsOut() throws InterruptedException {
        register("abc123");
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        click(settings.findViewById(R.id.rl_remove_account));
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class, nextStarted()).setup().get();
        assertEquals(View.VISIBLE, safe.tv_pay.getVisibility());

        click(safe.findViewById(R.id.rl_logout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText phrase = dialog.findViewById(R.id.editText);
        // Any phrase other than 我已知晓 is refused with this toast, and the screen stays.
        phrase.setText("知道了");
        dialog.findViewById(R.id.buttonDelete).performClick();
        idle();
        assertEquals("请输入我已知晓", ShadowToast.getTextOfLatestToast());
        assertFalse(safe.isFinishing());

        // Sleeps on the wall clock, which idle() does not advance, so 1.3 s have really passed
        // before the second tap.
        Thread.sleep(1300);
        phrase.setText("我已知晓");
        dialog.findViewById(R.id.buttonDelete).performClick();
        // Deletion closes both settings screens, clears the token and opens login.
        await(() -> safe.isFinishing() && settings.isFinishing());
        assertEquals("", app().tokenHead);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void accountSafetyHintsWhatIsMissingAndBindsAlipay() {
        register("abc123");
        // the mine tab reads the member (no Alipay account) and its settings icon opens the settings
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment at once inside a bare FragmentActivity, so its view
        // exists for the click below.
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // invitationCode is where the app keeps the Alipay account, as
        // checkMobileThenRebindsTheAlipayAccount shows; a new member has none.
        await(() -> app().invitationCode.isEmpty());
        click(mine.requireView().findViewById(R.id.iv_settings));
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class, nextStarted()).setup().get();
        click(settings.findViewById(R.id.rl_remove_account));
        // The controller is kept so the screen can be paused and resumed after binding.
        ActivityController<AccountSafeActivity> safe = Robolectric.buildActivity(AccountSafeActivity.class, nextStarted()).setup();
        // A new member has neither a pay password nor an Alipay account, so both rows show their
        // hints.
        assertEquals("未设置", safe.get().tv_pay.getText().toString());
        assertEquals("未绑定", safe.get().tv_alipay.getText().toString());

        click(safe.get().findViewById(R.id.rl_alipay));
        Intent open = nextStarted();
        // a device starts only what the manifest registers
        assertNotNull(app().getPackageManager().resolveActivity(open, 0));
        BindAlipayActivity bind = Robolectric.buildActivity(BindAlipayActivity.class, open).setup().get();
        bind.et_alipay_account.setText("pay@example.com");
        bind.et_user_name.setText("张三");
        bind.et_user_idcard.setText("110101199001011234");
        click(bind.btn_bind);
        await(bind::isFinishing);
        // Pausing and resuming the screen must make it show the account just bound.
        safe.pause().resume();
        assertEquals("pay@example.com", safe.get().tv_alipay.getText().toString());
    }

    /** Sends a code with the screen's code button and types the one the server logged. */
    private static void smsCode(View button, EditText field, Supplier<String> mobile, String type) {
        click(button);
        // type is the code type the screen requests, for example "3" to verify the current number
        // and "4" for a new one.
        await(() -> server().smsCode(mobile.get(), type) != null);
        field.setText(server().smsCode(mobile.get(), type));
    }

    @Test
    public void changeMobileVerifiesBothNumbersAndMovesTheAccount() {
        String old = register("abc123");
        Posted posted = new Posted();
        EventBus.getDefault().register(posted);
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(safe.findViewById(R.id.rl_change_mobile));
        ChangeMobilePhoneActivity change = Robolectric.buildActivity(ChangeMobilePhoneActivity.class, nextStarted()).setup().get();
        // The current number is verified first; the button's text turning to 确定 marks the second
        // step.
        smsCode(change.tv_yzm, change.et_yzm, () -> old, "3");
        click(change.btn_next);
        await(() -> "确定".contentEquals(change.btn_next.getText()));

        // Prefix 1377 keeps the new number apart from the 1376 numbers register makes.
        String fresh = "1377" + String.format("%07d", new Random().nextInt(10_000_000));
        change.et_mobile.setText(fresh);
        smsCode(change.tv_yzm, change.et_yzm, () -> fresh, "4");
        click(change.btn_next);
        await(change::isFinishing);
        EventBus.getDefault().unregister(posted);
        // The move is announced as a JsonHolder event carrying the new number.
        assertEquals(fresh, posted.events.get(0).json.getString("newMobile"));
        // The account safety screen closes too once the number has moved.
        await(safe::isFinishing);

        // The old password now signs in with the new number, so the account itself moved.
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class,
                new Intent().putExtra("phone", fresh).putExtra("isChecked", true)).setup().get();
        login.et_psw.setText("abc123");
        click(login.findViewById(R.id.btn_login));
        await(login::isFinishing);
    }

    @Test
    public void checkMobileThenRebindsTheAlipayAccount() {
        String mobile = register("abc123");
        CheckMobileActivity check = Robolectric.buildActivity(CheckMobileActivity.class).setup().get();
        // Code type "3", as when checking the current number on the change-mobile screen.
        smsCode(check.tv_yzm, check.et_yzm, () -> mobile, "3");
        click(check.btn_next);
        await(() -> check.rl_input_pwd.getVisibility() == View.VISIBLE);
        check.et_account.setText("pay@example.com");
        check.et_true_name.setText("张三");
        check.et_idcard.setText("110101199001011234");
        click(check.findViewById(R.id.btn_next2));
        await(check::isFinishing);
        // Success type "4" follows a rebind; the app then keeps the account in invitationCode and
        // the name in payeeName.
        assertEquals("4", nextStarted().getStringExtra("type"));
        assertEquals("pay@example.com", app().invitationCode);
        assertEquals("张三", app().payeeName);
    }

    @Test
    public void forgottenPayPasswordIsResetWithAnSmsCode() {
        String mobile = register("abc123");
        ModifyPayPasswordHomeActivity home = Robolectric.buildActivity(ModifyPayPasswordHomeActivity.class).setup().get();
        // btn_no opens the reset screen and closes the home screen.
        click(home.findViewById(R.id.btn_no));
        ResetPayPasswordActivity reset = Robolectric.buildActivity(ResetPayPasswordActivity.class, nextStarted()).setup().get();
        assertTrue(home.isFinishing());
        smsCode(reset.tv_yzm, reset.et_yzm, () -> mobile, "5");
        click(reset.btn_next);
        await(() -> reset.rl_input_pwd.getVisibility() == View.VISIBLE);
        reset.et_new_psw.setText("112233");
        reset.et_confirm_psw.setText("112234");
        click(reset.findViewById(R.id.btn_next2));
        // The mismatch is caught on the screen itself, so the toast is checked at once, with no
        // await.
        assertEquals("两次支付密码不一致！", toast());
        reset.et_confirm_psw.setText("112233");
        click(reset.findViewById(R.id.btn_next2));
        await(reset::isFinishing);
        assertEquals("2", nextStarted().getStringExtra("type"));

        ChangePayPasswordActivity change = Robolectric.buildActivity(ChangePayPasswordActivity.class).setup().get();
        // The change screen accepting 112233 as the old password shows the reset was stored.
        keypad(change.gridView, "112233");
        await(() -> change.rl_input_pwd.getVisibility() == View.VISIBLE);
    }

    @Test
    public void personalSettingShowsTheStoredAreaAndSavesTheProfile() {
        register("abc123");
        PersonalSettingActivity profile = Robolectric.buildActivity(PersonalSettingActivity.class).setup().get();
        // Both must hold before editing: the edit icon hidden and the city list loaded.
        await(() -> profile.iv_modify.getVisibility() == View.GONE && !profile.cityDataList.isEmpty());
        assertFalse(profile.tv_mobile.getText().toString().isEmpty());
        // The mobile is shown, but its row is disabled.
        assertFalse(profile.rl_mobile.isEnabled());
        profile.tv_tiny.setText("小绿");
        profile.boy.setChecked(true);
        click(profile.findViewById(R.id.btn_save));
        await(profile::isFinishing);
        await(() -> "个人信息保存成功！".equals(toast()));

        JSONObject info = ShopTestSupport.userInfo();
        assertEquals("小绿", info.getString("nickName"));
        // Checking boy is saved as gender "1".
        assertEquals("1", info.getString("gender"));
    }

    @Test
    public void logoutFromSettingsClearsTheSessionAndOpensLogin() {
        // This token was never issued by the server; the test only needs logout to clear it and
        // open login.
        app().setTokenHead("Bearer t");
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        click(settings.findViewById(R.id.rl_exit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's effects are posted, so idle runs them before the checks.
        idle();
        assertEquals("", app().tokenHead);
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aboutUsOpensFromSettings() {
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        click(settings.findViewById(R.id.rl_about_us));
        Intent about = nextStarted();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity page = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // The page must show 关于我们 somewhere in its view tree.
        assertTrue(withText(page.getWindow().getDecorView(), "关于我们") != null);
    }

    @Test
    public void paintedEggSweepsTheShimmerAcrossItsText() {
        PaintedEggActivity egg = Robolectric.buildActivity(PaintedEggActivity.class, new Intent(app(), PaintedEggActivity.class)).setup().get();
        idle();
        // Robolectric plays the endless sweep once; it runs from the left edge to the right one
        assertTrue(egg.shimmerTextView.getWidth() > 0);
        // The positive width checked above keeps this equality from passing as 0 equals 0; a
        // gradient at the full width means the sweep reached the right edge.
        assertEquals(egg.shimmerTextView.getWidth(), egg.shimmerTextView.getGradientX(), 0f);
    }
}
