/*
 * Forwards each touch on the view it is attached to into a HorizontalListView's gesture detector,
 * and returns the detector's result.
 */
package app.popup;

import android.view.MotionEvent;
import android.view.View;

import net.solrolia.ui.view.HorizontalListView;

public class HorizontalTouchListener implements View.OnTouchListener {

    public final HorizontalListView view;

    public HorizontalTouchListener(HorizontalListView horizontalListView) {
        view = horizontalListView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return view.gestureDetector.onTouchEvent(event);
    }
}
