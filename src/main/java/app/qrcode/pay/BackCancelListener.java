package app.qrcode.pay;

import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;

public class BackCancelListener implements v.o.b.f.a_2 {
    public final QrcodePayActivity activity;

    public BackCancelListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancelling finishes QrcodePayActivity, like the other cancel listeners.
     */
    @Override
    public void onCancel() {
        activity.finish();
    }
}
