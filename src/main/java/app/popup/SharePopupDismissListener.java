/*
 * Click listener that dismisses the QuestionPopup given at construction, whichever view was
 * clicked.
 */
package app.popup;

import android.view.View;

public class SharePopupDismissListener implements View.OnClickListener {
    public final QuestionPopup popup;

    public SharePopupDismissListener(QuestionPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.popup.dismiss();
    }
}
