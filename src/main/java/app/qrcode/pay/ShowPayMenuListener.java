package app.qrcode.pay;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import app.password.PasswordPopup;
import app.update.AppUtils;
import net.solrolia.R;
import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ShowPayMenuListener implements OnConfirmListener {
    public final QrcodePayActivity activity;

    public ShowPayMenuListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Each run creates a fresh PasswordPopup for the current amount and replaces any earlier
        // activity.loader.
        activity.loader = new PasswordPopup(activity, activity.amount);
        View view = LayoutInflater.from(activity.context).inflate(R.layout.activity_qrcode_pay, null);
        // Showing a popup on a finished activity would throw, so it is skipped then.
        if (!AppUtils.isActivityGone(activity)) {
            activity.loader.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }
}
