/*
 * Forwards a successful response to MineFragment's messageHandler as a Message with what 9,
 * carrying the JSON as obj. A failure does nothing.
 */
package app.listener;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;

import app.update.ResultCallback;
import net.solrolia.ui.fragment.MineFragment;

public class MineAgentCallback implements ResultCallback {
    public final MineFragment fragment;

    public MineAgentCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        Message message = new Message();
        message.obj = obj;
        message.what = 9;
        fragment.messageHandler.sendMessage(message);
    }

    @Override
    public void onFailure(int errorCode) {

    }
}
