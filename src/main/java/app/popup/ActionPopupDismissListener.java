/*
 * Click listener that dismisses the ActionPopup it was built with, whichever view was clicked.
 */
package app.popup;

import android.view.View;

public class ActionPopupDismissListener implements View.OnClickListener {
    public final ActionPopup popup;

    public ActionPopupDismissListener(ActionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
    }
}
