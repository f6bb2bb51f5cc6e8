/*
 * Dismisses the owning CallPopup when its cancel text is tapped.
 */
package app.popup;

import android.view.View;

public class CallCancelListener implements View.OnClickListener {
    public final CallPopup popup;

    public CallCancelListener(CallPopup callPopup) {
        popup = callPopup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
