/*
 * Dismisses the PayOptionsPopup it was built with on any click of its view.
 */
package app.popup;

import android.view.View;

public class PopupDismissListener implements View.OnClickListener {
    public final PayOptionsPopup popup;

    public PopupDismissListener(PayOptionsPopup payOptionsPopup) {
        popup = payOptionsPopup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
