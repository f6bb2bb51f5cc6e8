/*
 * Popup confirm listener that builds a PasswordPopup for the activity's amount. It shows the popup
 * at the bottom of the window unless the activity is finishing or gone, following the same steps
 * as modes 1 and 4 in PayTypeResultHandler.
 */
package app.qrcode.pay;

import android.view.Gravity;
import android.view.View;

import app.password.PasswordPopup;
import app.update.AppUtils;
import net.solrolia.ui.activity.qrcodpay.QrcodePayActivity;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ShowPayMenuListener implements OnConfirmListener {
    public final QrcodePayActivity activity;

    public ShowPayMenuListener(QrcodePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The new popup replaces the activity's loader field even when it ends up not being shown.
        activity.loader = new PasswordPopup(activity, activity.amount);
        View view = activity.getWindow().getDecorView();
        if (!AppUtils.isActivityGone(activity)) {
            activity.loader.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }
}
