package app.popup;

import android.view.View;
import android.widget.RadioButton;

/**
 * Closes the StandardPopup without sending anything to the cart, after checking its default
 * option again so that the cart item keeps the SKU and price it had.
 */
public class StandardCloseListener implements View.OnClickListener {
    public final StandardPopup popup;

    public StandardCloseListener(StandardPopup standardPopup) {
        popup = standardPopup;
    }

    @Override
    public void onClick(View v) {
        if (popup.selectedIndex != popup.defaultIndex) {
            ((RadioButton) popup.flowLayout.getChildAt(popup.defaultIndex)).setChecked(true);
        }
        popup.dismiss();
    }
}
