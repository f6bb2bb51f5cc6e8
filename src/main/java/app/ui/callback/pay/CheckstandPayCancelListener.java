/*
 * Forwards cancellation of a popup to CheckstandActivity by sending message 122 to its handler,
 * which leaves the handling to the activity.
 */
package app.ui.callback.pay;

import net.solrolia.ui.activity.pay.CheckstandActivity;

import com.lxj.xpopup.interfaces.OnCancelListener;

public class CheckstandPayCancelListener implements OnCancelListener {

    public final CheckstandActivity activity;
    public CheckstandPayCancelListener(CheckstandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.handler.sendEmptyMessage(122);
    }
}
