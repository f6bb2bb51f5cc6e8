/*
 * Queues a successful response on MineFragment's messageHandler with what 0. The MineFragment
 * callbacks here use codes 0, 1, 2, 4, 5, 6, 8 and 9, all different, so the handler can tell the
 * responses apart.
 */
package app.listener;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;

import app.update.ResultCallback;
import net.solrolia.ui.fragment.MineFragment;

public class MineInitCallback implements ResultCallback {
    public final MineFragment fragment;

    public MineInitCallback(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        Message message = new Message();
        message.obj = obj;
        message.what = 0;
        fragment.messageHandler.sendMessage(message);
    }

    @Override
    public void onFailure(int errorCode) {

    }
}
