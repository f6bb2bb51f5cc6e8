/*
 * Tracks the finger in raw screen coordinates. Once a move passes the touch slop, the view follows
 * the finger via setX/setY, clamped inside its parent. Moves and the release that end a drag are
 * consumed, so the view's click never fires for them.
 */
package net.solrolia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A floating image button that can be dragged within its parent; a touch that does not move is
 * a click.
 */
public class DragFloatActionButton extends ImageView {

    private float downX;
    private float downY;
    private boolean dragging;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because view-local ones would shift as the view itself
                // moves.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // For example, with a 24px slop a move of 10px by 10px (about 14px) stays a
                // potential click.
                if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    // Clears the press highlight that the down event started.
                    setPressed(false);
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // With a parent 1080px wide and a button 150px wide, x stays within 0 to 930.
                    setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                    // Resetting the anchor makes each later delta incremental rather than
                    // cumulative.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Returning before super skips its click handling. A cancel still falls
                    // through to super.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
