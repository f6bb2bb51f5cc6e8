/*
 * Click listener that dismisses the TransferPopup it holds; it is used for the popup's cancel
 * view.
 */
package app.popup;

import android.view.View;

public class TransferPopupDismissListener implements View.OnClickListener {
    public final TransferPopup popup;

    public TransferPopupDismissListener(TransferPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
