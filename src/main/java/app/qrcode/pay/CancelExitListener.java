/*
 * Popup cancel listener that finishes the QrcodePayActivity it holds, closing the payment screen
 * on cancel.
 */
package app.qrcode.pay;

import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;
import com.lxj.xpopup.interfaces.OnCancelListener;

public class CancelExitListener implements OnCancelListener {
    public final QrcodePayActivity activity;

    public CancelExitListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
