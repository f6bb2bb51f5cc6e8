/*
 * A LinearLayout whose outline is a rounded rectangle matching its size, with clipping to that
 * outline turned on.
 */
package com.lorsator.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

/**
 * A linear layout clipped to rounded corners.
 */
public class RoundLinearLayout extends LinearLayout {

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 6 dp radius, fixed when the view is built; at density 2 it is 12 pixels.
        final float radius = 6 * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline takes the view's current width and height.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Children and background are clipped to the rounded outline.
        setClipToOutline(true);
    }
}
