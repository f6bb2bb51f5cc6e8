/*
 * Click listener that dismisses the AlertDialog held by the given VideoDialog; it is attached to
 * that dialog's close button.
 */
package app.popup;

import android.view.View;

public class VideoDismissListener implements View.OnClickListener {
    public final VideoDialog dialog;

    public VideoDismissListener(VideoDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
