/*
 * Popup confirm listener that restarts the payment flow through QrcodePayActivity.reloadPay.
 */
package app.qrcode.pay;

import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ReloadPayListener implements OnConfirmListener {
    public final QrcodePayActivity activity;

    public ReloadPayListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        QrcodePayActivity.reloadPay(activity);
    }
}
