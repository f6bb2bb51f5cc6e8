package com.lorsator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that reports its vertical scroll position.
 */
public class PositionScrollView extends ScrollView {

    public interface PositionChangedListener {
        void onPositionChanged(int positionY);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops the reports.
     */
    private PositionChangedListener listener;

    public PositionScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(PositionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the parent has handled the change. t is the new vertical offset in pixels,
        // sent on every change, horizontal changes included.
        if (listener != null) {
            listener.onPositionChanged(t);
        }
    }
}
