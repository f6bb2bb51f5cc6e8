/*
 * Touch listener that cancels the helper's dialog as soon as a finger goes down on the view.
 */
package app.popup;

import android.view.MotionEvent;
import android.view.View;

public class CancelOnTouchListener implements View.OnTouchListener {
    public final ShareImageHelper helper;

    public CancelOnTouchListener(ShareImageHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            helper.dialog.cancel();
        }
        // Returning false leaves the event unconsumed, so the touched view still gets its normal
        // handling.
        return false;
    }
}
