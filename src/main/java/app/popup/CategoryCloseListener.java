/*
 * Dismisses the owning CategoryPopup when its close image is tapped, leaving the selection as it
 * was.
 */
package app.popup;

import android.view.View;

public class CategoryCloseListener implements View.OnClickListener {
    public final CategoryPopup popup;

    public CategoryCloseListener(CategoryPopup categoryPopup) {
        popup = categoryPopup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
