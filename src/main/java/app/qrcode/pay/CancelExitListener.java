package app.qrcode.pay;

import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;

public class CancelExitListener implements v.o.b.f.a_2 {
    public final QrcodePayActivity activity;

    public CancelExitListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as CancelFinishListener: cancelling finishes QrcodePayActivity.
     */
    @Override
    public void onCancel() {
        activity.finish();
    }
}
