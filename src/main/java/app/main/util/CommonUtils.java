package app.main.util;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.update.AppUtils;

public class CommonUtils {
    /**
     * The month that is offset months from this one, as "yyyy年MM月"; "0" is this month.
     */
    public static String getMonth(String offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, Integer.parseInt(offset));
        return new SimpleDateFormat("yyyy年MM月").format(calendar.getTime());
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return AppUtils.isActivityGone(activity);
    }
}
