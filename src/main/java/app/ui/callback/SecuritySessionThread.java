/*
 * Fetches a session from SecurityDevice on this thread and stores it in
 * RegisterActivity.securitySession, where other code can read it once run has finished.
 */
package app.ui.callback;

import net.security.device.api.SecurityDevice;
import net.solrolia.ui.activity.RegisterActivity;

import app.ui.Constants;

public class SecuritySessionThread extends Thread {
    public final RegisterActivity activity;
    public SecuritySessionThread(RegisterActivity activity) {
        this.activity = activity;

    }

    @Override
    public void run() {
        activity.securitySession = SecurityDevice.getInstance().getSession();
        // Whatever getSession returned, including null, stays stored on the activity; only code
        // 10000 reads the session string.
        if (activity.securitySession != null) {
            if (10000 == activity.securitySession.code) {
                String sessionNB = activity.securitySession.session;
                int level = Constants.SUCCESS_CODE;
            } else {
                int level = Constants.SUCCESS_CODE;
            }
        } else {
            int level = Constants.SUCCESS_CODE;
        }
    }
}
