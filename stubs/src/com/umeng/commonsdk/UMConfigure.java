// Stand-in for Umeng's UMConfigure (com.umeng.umsdk, not served): the analytics service can't be
// reached here, so initialising does nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
