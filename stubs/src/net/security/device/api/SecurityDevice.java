// Stand-in for the device-security SDK's SecurityDevice (vendor SDK, not served): no risk
// service is reached; after init it hands out a session whose token is a random id made once per
// run of the app.
package net.security.device.api;

import android.content.Context;

import java.util.UUID;

public class SecurityDevice {
    private static final int SUCCESS = 10000;
    private static final SecurityDevice INSTANCE = new SecurityDevice();
    private String token;

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appKey, SecurityInitListener listener) {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        if (listener != null) {
            listener.onInitFinish(SUCCESS);
        }
    }

    /** null before init. */
    public synchronized SecuritySession getSession() {
        if (token == null) {
            return null;
        }
        SecuritySession session = new SecuritySession();
        session.code = SUCCESS;
        session.session = token;
        return session;
    }
}
