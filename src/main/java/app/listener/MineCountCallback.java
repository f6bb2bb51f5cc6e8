/*
 * Forwards a successful response to MineFragment's messageHandler as a Message with what 2,
 * carrying the JSON as obj. A failure is ignored.
 */
package app.listener;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;

import app.update.ResultCallback;
import net.solrolia.ui.fragment.MineFragment;

public class MineCountCallback implements ResultCallback {
    public final MineFragment fragment;

    public MineCountCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        Message message = new Message();
        message.obj = obj;
        message.what = 2;
        fragment.messageHandler.sendMessage(message);
    }

    @Override
    public void onFailure(int errorCode) {
    }
}
