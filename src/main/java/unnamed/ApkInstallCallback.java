/*
 * Install callback whose updateInfo must be an UpdateCheckTask. Action 0 only opens the
 * install-packages permission prompt on the task's activity. Action 1 saves the APK path. For a
 * forced update it then prompts to allow unknown sources; otherwise it clears AppUtils.enabled. It
 * registers the event bus in both cases.
 */
package unnamed;

import app.update.AppUtils;
import app.update.InstallPermissionHelper;
import app.update.UpdateCheckTask;

import net.solrolia.application.SolroliaApplication;
import lib.update.download.DownloadCallback;

public final class ApkInstallCallback implements DownloadCallback {
    public final int action;
    public final Object updateInfo;

    @Override
    public final void onResult(String apkPath) {
        switch (this.action) {
            case 0: {
                InstallPermissionHelper.promptInstallPackages(((UpdateCheckTask)this.updateInfo).activity);
                return;
            }
            case 1: {
                SolroliaApplication.putStringPref("-apkPath", apkPath);
                if (((UpdateCheckTask)this.updateInfo).forceUpdate) {
                    InstallPermissionHelper.promptUnknownSources(((UpdateCheckTask)this.updateInfo).activity);
                } else {
                    AppUtils.enabled = false;
                }
                AppUtils.registerEventBus();
                return;
            }
        }
        // Any action other than 0 or 1 throws NullPointerException.
        throw null;
    }

    public ApkInstallCallback(int n, Object object) {
        this.action = n;
        this.updateInfo = object;
    }
}
