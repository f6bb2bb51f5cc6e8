/*
 * Popup confirm listener that finishes the QrcodePayActivity it holds once the user confirms.
 */
package app.qrcode.pay;

import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmFinishListener implements OnConfirmListener {
    public final QrcodePayActivity activity;

    public ConfirmFinishListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
