/*
 * Click listener for a PayDialog. Action 0 shows the dialog's payment popup at the bottom of the
 * activity window. Action 1 passes the chosen payMethod and combineMode to onConfirm. Actions 2
 * and 3 both dismiss the dialog.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import app.popup.PayDialog;
import app.update.AppUtils;


public final class QrPayDialogListener implements View.OnClickListener {
    public final int action;
    public final Object dialog;

    @Override
    public final void onClick(View where) {
        switch (this.action) {
            default: {
                // Any action other than 0 to 3 throws NullPointerException.
                throw null;
            }
            case 0: {
                View contentView = ((PayDialog)this.dialog).activity.getWindow().getDecorView();
                // The popup is anchored to the decor view and is not shown when AppUtils reports
                // the activity as gone.
                if (!AppUtils.isActivityGone(((PayDialog)this.dialog).activity)) {
                    ((PayDialog)this.dialog).payPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                }
                break;
            }
            case 1: {
                ((PayDialog)this.dialog).onConfirm.invoke(((PayDialog)this.dialog).payMethod, ((PayDialog)this.dialog).combineMode);
                break;
            }
            case 2: {
                ((PayDialog)this.dialog).dismiss();
                break;
            }
            case 3: {
                ((PayDialog)this.dialog).dismiss();
            }
        }
    }

    public QrPayDialogListener(int n, Object object) {
        this.action = n;
        this.dialog = object;
    }
}
