/*
 * Dims this clickable image-text view to 0.6 opacity while it is pressed or disabled, and shows it
 * fully opaque otherwise.
 */
package com.lorsator.view;

import android.content.Context;
import android.util.AttributeSet;

public class AlphaImageTextView extends ImageTextView {

    public AlphaImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void dispatchSetPressed(boolean pressed) {
        // The isEnabled check keeps a disabled view dimmed when a press ends, rather than
        // resetting it to full opacity.
        setAlpha(!pressed && isEnabled()?1f:0.6f);
        super.dispatchSetPressed(pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        setAlpha(enabled?1f:0.6f);
        super.setEnabled(enabled);
    }

}
