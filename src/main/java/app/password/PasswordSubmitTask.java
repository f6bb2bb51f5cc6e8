/*
 * Can be run from any thread. It switches to the popup activity's UI thread, dismisses the popup,
 * and sends the password in a JSON object under the key "password" to the default EventBus through
 * StringUtils.send.
 */
package app.password;

import com.alibaba.fastjson.JSONObject;

import common.util.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PasswordSubmitTask implements Runnable {

    public final PopupFinishListener finishListener;
    public final String password;

    public PasswordSubmitTask(PopupFinishListener finishListener, String password) {
        this.finishListener = finishListener;
        this.password = password;
    }

    @Override
    public void run() {
        // Dismissing a PopupWindow touches views, so it has to run on the UI thread.
        finishListener.popup.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishListener.popup.dismiss();
                JSONObject map = new JSONObject();
                map.put("password", password);
                StringUtils.send(map, EventBus.getDefault());
            }
        });
    }
}
