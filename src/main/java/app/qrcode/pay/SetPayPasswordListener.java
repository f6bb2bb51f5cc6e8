package app.qrcode.pay;

import android.content.Intent;

import net.solrolia.ui.activity.mysettings.SettingsPayPasswordActivity;
import s.v.s_2;

public class SetPayPasswordListener implements v.o.b.f.c {
    public final PayTypeResultHandler handler;

    public SetPayPasswordListener(PayTypeResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void a() {
        Intent intent = new Intent(handler.activity.context, SettingsPayPasswordActivity.class);
        // fromPay is the String extra "1", so the settings screen has to read it with
        // getStringExtra.
        intent.putExtra("fromPay", "1");
        s_2.p0(intent);
    }
}
