/*
 * A click listener that holds one WithdrawPopup; whatever view it is set on, a click dismisses
 * that popup.
 */
package app.popup;

import android.view.View;

/**
 * Dismisses the WithdrawPopup from its confirm button.
 */
public class SharePopupDismissListenerB implements View.OnClickListener {
    public final WithdrawPopup popup;

    public SharePopupDismissListenerB(WithdrawPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
