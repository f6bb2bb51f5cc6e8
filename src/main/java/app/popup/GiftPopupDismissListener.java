/*
 * Click listener that dismisses the GiftPopup it holds when its close view is clicked.
 */
package app.popup;

import android.view.View;

public class GiftPopupDismissListener implements View.OnClickListener {
    public final GiftPopup popup;

    public GiftPopupDismissListener(GiftPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
