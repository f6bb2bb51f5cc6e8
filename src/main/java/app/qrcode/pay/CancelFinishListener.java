/*
 * Popup cancel listener that finishes the QrcodePayActivity it holds when the popup is cancelled.
 */
package app.qrcode.pay;

import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;
import com.lxj.xpopup.interfaces.OnCancelListener;

public class CancelFinishListener implements OnCancelListener {
    public final QrcodePayActivity activity;

    public CancelFinishListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
