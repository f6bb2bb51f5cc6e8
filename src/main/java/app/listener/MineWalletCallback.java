package app.listener;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;

import app.update.ResultCallback;
import net.solrolia.ui.fragment.MineFragment;

/**
 * Forwards a successful response to MineFragment's messageHandler as a Message with what 6,
 * carrying the JSON as obj. A failure is ignored.
 */
public class MineWalletCallback implements ResultCallback {
    public final MineFragment fragment;

    public MineWalletCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        Message message = new Message();
        message.obj = obj;
        message.what = 6;
        fragment.messageHandler.sendMessage(message);
    }

    @Override
    public void onFailure(int errorCode) {

    }
}
