package app.popup;

import android.view.View;

/**
 * Closes the StandardPopup without sending anything to the cart.
 */
public class StandardCloseListener implements View.OnClickListener {
    public final StandardPopup popup;

    public StandardCloseListener(StandardPopup standardPopup) {
        popup = standardPopup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
