package app.qrcode.pay;

import android.content.Intent;

import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;
import net.solrolia.ui.activity.qrcodpay.QrcodeScanActivity;
import s.v.s_2;

public class OpenScanListener implements v.o.b.f.c {
    public final QrcodePayActivity activity;

    public OpenScanListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        s_2.p0(new Intent(activity.context, QrcodeScanActivity.class));
        // The pay screen finishes right after handing the scan Intent to s_2.p0.
        activity.finish();
    }
}
