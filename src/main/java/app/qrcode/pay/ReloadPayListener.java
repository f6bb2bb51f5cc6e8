package app.qrcode.pay;

import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;

public class ReloadPayListener implements v.o.b.f.c {
    public final QrcodePayActivity activity;

    public ReloadPayListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    /**
     * Retries through reloadPay instead of closing the screen.
     */
    @Override
    public void a() {
        QrcodePayActivity.reloadPay(activity);
    }
}
