// Stand-in for PictureSelector 2.x's DoubleUtils (not served): tells a repeated tap within 800 ms.
package com.luck.picture.lib.tools;

import android.os.SystemClock;

public class DoubleUtils {
    private static final long TIME = 800;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
