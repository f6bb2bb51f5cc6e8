/*
 * Confirm listener from the set-password dialog. It opens SettingsPayPasswordActivity with the
 * extra "fromPay" set to "1" and leaves the payment screen open underneath.
 */
package app.qrcode.pay;

import android.content.Intent;

import net.solrolia.ui.activity.mysettings.SettingsPayPasswordActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class SetPayPasswordListener implements OnConfirmListener {
    public final PayTypeResultHandler handler;

    public SetPayPasswordListener(PayTypeResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(handler.activity.context, SettingsPayPasswordActivity.class);
        intent.putExtra("fromPay", "1");
        ActivityUtils.startActivity(intent);
    }
}
