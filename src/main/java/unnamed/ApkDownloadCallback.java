/*
 * Download callback whose action field picks the behaviour, and dialogHolder must be an
 * UpdateDownloadTask. Action 0 handles a failed download: it shows a short toast, hides the
 * progress view and brings back the update button. Action 1 handles a finished download: it swaps
 * the progress view for the install button, saves the APK path and asks AppUtils to install it.
 * Action 1 then registers the event bus.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.update.AppUtils;
import app.update.UpdateDownloadTask;

import net.solrolia.R;
import net.solrolia.application.SolroliaApplication;
import lib.update.download.DownloadCallback;

public final class ApkDownloadCallback implements DownloadCallback {
    public final int action;
    public final Object dialogHolder;

    @Override
    public final void onResult(String apkPath) {
        switch (this.action) {
            case 0: {
                Toast.makeText(((UpdateDownloadTask)this.dialogHolder).host.getActivity(), "\u4e0b\u8f7d\u51fa\u9519\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT).show();
                AppUtils.setVisible(((LinearLayout)((UpdateDownloadTask)this.dialogHolder).container.findViewById(R.id.viewProgress)), false);
                AppUtils.setVisible(((Button)((UpdateDownloadTask)this.dialogHolder).container.findViewById(R.id.buttonUpdate)), true);
                return;
            }
            case 1: {
                AppUtils.setVisible(((LinearLayout)((UpdateDownloadTask)this.dialogHolder).container.findViewById(R.id.viewProgress)), false);
                AppUtils.setVisible(((Button)((UpdateDownloadTask)this.dialogHolder).container.findViewById(R.id.buttonInstall)), true);
                // ApkInstallCallback writes the same "-apkPath" key, so both callbacks share the
                // stored path.
                SolroliaApplication.putStringPref("-apkPath", apkPath);
                AppUtils.installApkIfAllowed(((UpdateDownloadTask)this.dialogHolder).host.getActivity());
                AppUtils.registerEventBus();
                return;
            }
        }
        // Any action other than 0 or 1 throws NullPointerException.
        throw null;
    }

    public ApkDownloadCallback(int n, Object object) {
        this.action = n;
        this.dialogHolder = object;
    }
}
