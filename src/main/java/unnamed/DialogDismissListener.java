/*
 * Actions 0 and 1 do the same thing: dismiss the PayMethodPopup held in dialog. Any other action
 * value throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.popup.PayMethodPopup;

public final class DialogDismissListener implements View.OnClickListener {
    public final int action;
    public final Object dialog;

    @Override
    public final void onClick(View where) {
        switch (this.action) {
            case 0: {
                ((PayMethodPopup)this.dialog).dismiss();
                return;
            }
            case 1: {
                ((PayMethodPopup)this.dialog).dismiss();
                return;
            }
        }
        throw null;
    }

    public DialogDismissListener(int n, Object object) {
        this.action = n;
        this.dialog = object;
    }
}
