/*
 * A text view whose alpha tracks its state: 0.6 when pressed or disabled, and 1 when enabled and
 * released.
 */
package com.lorsator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that dims while pressed or disabled.
 */
public class AlphaTextView extends TextView {

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void dispatchSetPressed(boolean pressed) {
        setAlpha(!pressed && isEnabled() ? 1f : 0.6f);
        super.dispatchSetPressed(pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling restores full opacity at once, without waiting for the next change of pressed
        // state.
        setAlpha(enabled ? 1f : 0.6f);
        super.setEnabled(enabled);
    }
}
