package app.qrcode.pay;

import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;

public class CancelFinishListener implements v.o.b.f.a_2 {
    public final QrcodePayActivity activity;

    public CancelFinishListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling ends QrcodePayActivity outright.
     */
    @Override
    public void onCancel() {
        activity.finish();
    }
}
