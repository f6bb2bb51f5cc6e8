/*
 * Popup cancel listener that finishes the QrcodePayActivity it holds, so cancelling the popup
 * leaves the payment screen.
 */
package app.qrcode.pay;

import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;
import com.lxj.xpopup.interfaces.OnCancelListener;

public class BackCancelListener implements OnCancelListener {
    public final QrcodePayActivity activity;

    public BackCancelListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
