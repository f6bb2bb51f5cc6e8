/*
 * Maps actions 0 to 3 onto PayMethodPopup.select with a choice number one higher than the action,
 * so action 2 selects 3. The stored anchorView is passed instead of the clicked view.
 */
package unnamed;

import android.view.View;

import app.popup.PayMethodPopup;

public final class PopupClickListener implements View.OnClickListener {
    public final int action;
    public final Object anchorView;
    public final Object popup;

    @Override
    public final void onClick(View where) {
        switch (this.action) {
            case 0: {
                ((PayMethodPopup)this.popup).select((View)this.anchorView, 1);
                return;
            }
            case 1: {
                ((PayMethodPopup)this.popup).select((View)this.anchorView, 2);
                return;
            }
            case 2: {
                ((PayMethodPopup)this.popup).select((View)this.anchorView, 3);
                return;
            }
            case 3: {
                ((PayMethodPopup)this.popup).select((View)this.anchorView, 4);
                return;
            }
        }
        // Reached only for action values outside 0 to 3, which throw NullPointerException.
        throw null;
    }

    public PopupClickListener(int n, Object object, Object object2) {
        this.action = n;
        this.anchorView = object;
        this.popup = object2;
    }
}
