/*
 * Drives UpdateChecker under Robolectric. One test sends a real version request and checks the
 * preferences it writes. The other tests pass onSuccess a hand-built answer that announces a
 * newer, forced version, then work the AlertDialog that follows. Before each test the shared test
 * server is started, InstallPermissionHelper.lastCheckTime is zeroed, a plain host Activity is
 * built and storage permissions are granted on the application. Dialog views are reached through
 * the latest ShadowAlertDialog's decor view. The main looper is idled after each step so that
 * posted UI work runs before the assertions.
 */
package net.solrolia;

import static net.solrolia.ShopTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.update.ApiClient;
import app.update.InstallPermissionHelper;
import app.update.UpdateChecker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.time.Duration;

import lib.update.download.UpdateFiles;
import net.solrolia.application.SolroliaApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The version check (UpdateChecker against the stand-in server), the update dialogs, and the APK download and install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private Activity activity;

    @Before
    public void host() {
        ShopTestSupport.server();
        // Zeroed so that versionCheckStoresWhatTheServerReturns can wait for it to turn non-zero
        // as the sign that the check's answer was handled; a value left over from an earlier test
        // would end that wait at once.
        InstallPermissionHelper.lastCheckTime = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Granted on the application's shadow so that storage access during the APK download
        // passes its permission checks.
        shadowOf(SolroliaApplication.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String serverUrl(String path) {
        return "http://127.0.0.1:" + ShopTestSupport.server().port() + path;
    }

    /** The check's answer for a newer, forced version (the stand-in server's version is the installed one). */
    private void newerVersionAt(String downUrl) {
        // Calls onSuccess directly instead of going over the network; newVersion equals
        // constraintVersion, which the tests expect to set -isForce, and the ';'-separated
        // updateContent becomes separate lines in the dialog.
        new UpdateChecker(activity, true).onSuccess(JSON.parseObject("{\"code\":200,\"data\":{\"newVersion\":\"1.8.0\",\"constraintVersion\":\"1.8.0\","
                + "\"updateContent\":\"新功能;修复\",\"downUrl\":\"" + downUrl + "\"}}"));
        // Runs the dialog creation, and any download start posted to the main looper, before the
        // caller inspects them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The update dialog's own widgets are found by id under the window's decor view, not through
     * AlertDialog accessors.
     */
    private static View view(AlertDialog dialog, int id) {
        return dialog.getWindow().getDecorView().findViewById(id);
    }

    /**
     * Taps the update button of the newest dialog, then advances the main looper by 50 ms so the
     * click's posted work can run; returns that same dialog so the caller can keep watching its
     * views.
     */
    private static AlertDialog tapUpdate() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        view(dialog, R.id.buttonUpdate).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return dialog;
    }

    @Test
    public void versionCheckStoresWhatTheServerReturns() {
        SolroliaApplication.putStringPref("-apkPath", "/old.apk");
        JSONObject params = new JSONObject();
        params.put("type", "1");
        // Sends the whole request path, so UpdateChecker.onSuccess gets the server's real answer
        // and stores each field in preferences.
        ApiClient.postJson(activity, "https://shop.example/api/app/version/getVersion", params, false, new UpdateChecker(activity, true));
        // lastCheckTime was zeroed in host(), so a non-zero value shows that the answer has been
        // processed.
        await(() -> InstallPermissionHelper.lastCheckTime != 0);
        assertEquals("1.7.55", SolroliaApplication.getStringPref("-version"));
        assertEquals("20240601", SolroliaApplication.getStringPref("-webVersion"));
        assertEquals(serverUrl("/download/solrolia.apk"), SolroliaApplication.getStringPref("-apkUrl"));
        assertEquals("修复已知问题;优化体验", SolroliaApplication.getStringPref("-describe"));
        assertFalse(SolroliaApplication.getBoolean("-isForce"));
        // the installed version is current: no prompt, and the stored APK path is cleared
        assertEquals("", SolroliaApplication.getStringPref("-apkPath"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerForcedVersionPromptsAndCancelClosesTheApp() {
        // The server serves this path, so the download in the following tests can complete.
        newerVersionAt(serverUrl("/img/update.apk"));
        assertTrue(SolroliaApplication.getBoolean("-isForce"));
        // not on Wi-Fi (-mustWifi): the dialog offers the download instead of fetching silently
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title shows newVersion, and the description shows updateContent with each ';' turned
        // into a line break.
        assertEquals("  版本更新（V 1.8.0）", ((TextView) view(dialog, R.id.textTitle)).getText().toString());
        assertEquals("新功能\n修复", ((TextView) view(dialog, R.id.textDescribe)).getText().toString());
        // For a forced update the force note is shown and the cancel button is hidden, so
        // cancelling the dialog itself is the only way out, and that finishes the host activity.
        assertEquals(View.VISIBLE, view(dialog, R.id.textForce).getVisibility());
        assertEquals(View.GONE, view(dialog, R.id.buttonCancel).getVisibility());
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateButtonDownloadsAndInstalls() {
        // Allows package installs so that a finished download leads straight to the install
        // intent.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        newerVersionAt(serverUrl("/img/update.apk"));
        AlertDialog dialog = tapUpdate();
        // The install button becoming visible marks the end of the download.
        await(() -> view(dialog, R.id.buttonInstall).getVisibility() == View.VISIBLE);
        // The file is named after the new version inside UpdateFiles.cacheDir, for example
        // update1.8.0.apk, and that path is stored in -apkPath.
        String apk = UpdateFiles.cacheDir + "update1.8.0.apk";
        assertEquals(apk, SolroliaApplication.getStringPref("-apkPath"));
        assertTrue(new File(apk).length() > 0);
        assertEquals("100.0", ((TextView) view(dialog, R.id.textProgress)).getText().toString());
        // The install intent opens the APK through the app's FileProvider authority with the
        // package-archive MIME type.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("net.solrolia.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void failedDownloadOffersTheUpdateAgain() {
        // The server does not serve this path, so the download fails.
        newerVersionAt(serverUrl("/download/missing.apk"));
        AlertDialog dialog = tapUpdate();
        // The update button coming back marks the failure: a toast is shown, the progress view is
        // hidden and no APK path is stored.
        await(() -> view(dialog, R.id.buttonUpdate).getVisibility() == View.VISIBLE);
        assertEquals("下载出错，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(dialog, R.id.viewProgress).getVisibility());
        assertEquals("", SolroliaApplication.getStringPref("-apkPath"));
    }

    @Test
    public void withoutWifiRuleTheApkIsFetchedSilently() {
        // With -mustWifi off, the check downloads at once without showing a dialog first.
        SolroliaApplication.putBooleanPref("-mustWifi", false);
        newerVersionAt(serverUrl("/img/update.apk"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A stored path marks the finished silent download, after which the install-only dialog
        // appears.
        await(() -> !SolroliaApplication.getStringPref("-apkPath").isEmpty());
        // forced: the install-only dialog
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.VISIBLE, view(dialog, R.id.buttonInstall).getVisibility());
        assertEquals(View.GONE, view(dialog, R.id.buttonUpdate).getVisibility());
    }
}
