package app.qrcode.pay;

import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;

public class ConfirmFinishListener implements v.o.b.f.c {
    public final QrcodePayActivity activity;

    public ConfirmFinishListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirming only finishes the activity; no payment call is made.
     */
    @Override
    public void a() {
        activity.finish();
    }
}
