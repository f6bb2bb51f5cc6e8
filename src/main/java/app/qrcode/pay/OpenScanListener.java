/*
 * Popup confirm listener that opens QrcodeScanActivity and then finishes the current payment
 * activity.
 */
package app.qrcode.pay;

import android.content.Intent;

import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;
import net.solrolia.ui.activity.qrcodpay.QrcodeScanActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class OpenScanListener implements OnConfirmListener {
    public final QrcodePayActivity activity;

    public OpenScanListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ActivityUtils.startActivity(new Intent(activity.context, QrcodeScanActivity.class));
        // Finishing removes the payment screen from the back stack, so backing out of the scanner
        // does not return to it.
        activity.finish();
    }
}
