/*
 * Forwards a successful response to the balance fragment's handler as a Message with what 6,
 * carrying the JSON as obj. A failure is ignored.
 */
package app.listener;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;

import app.update.ResultCallback;
import net.solrolia.ui.fragment.BalanceFragment;

public class BalanceMessageCallback implements ResultCallback {
    public final BalanceFragment fragment;

    public BalanceMessageCallback(BalanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        // sendMessage only queues the message, so the fragment handles the JSON later on the
        // handler's thread rather than inside this callback.
        Message message = new Message();
        message.obj = obj;
        message.what = 6;
        fragment.handler.sendMessage(message);
    }

    @Override
    public void onFailure(int errorCode) {

    }
}
