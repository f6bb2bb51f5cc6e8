package app.popup;

import android.view.View;

/**
 * Dismisses the VipPopup, or the VipDialog, when its close image is tapped.
 */
public class VipCloseListener implements View.OnClickListener {
    public final VipPopup popup;
    public VipDialog vipDialog;

    public VipCloseListener(VipPopup vipPopup) {
        popup = vipPopup;
    }

    public VipCloseListener(VipDialog vipDialog) {
        popup = null;
        this.vipDialog = vipDialog;
    }

    @Override
    public void onClick(View v) {
        if (vipDialog != null) {
            vipDialog.dialog.dismiss();
            return;
        }
        popup.dismiss();
    }
}
