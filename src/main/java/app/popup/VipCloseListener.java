package app.popup;

import android.view.View;

/**
 * Dismisses the VipPopup when its close image is tapped.
 */
public class VipCloseListener implements View.OnClickListener {
    public final VipPopup popup;

    public VipCloseListener(VipPopup vipPopup) {
        popup = vipPopup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
