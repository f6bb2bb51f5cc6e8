/*
 * Forwards confirmation of a popup to CheckstandActivity by sending message 121 to its handler,
 * where the activity decides what follows.
 */
package app.ui.callback.pay;

import net.solrolia.ui.activity.pay.CheckstandActivity;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class CheckstandPaySuccessListener implements OnConfirmListener {

    public final CheckstandActivity activity;

    public CheckstandPaySuccessListener(CheckstandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.handler.sendEmptyMessage(121);
    }
}
