/*
 * A TextView whose setLabel does nothing more than set its text.
 */
package com.lorsator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that shows a label.
 */
public class LabelTextView extends TextView {

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabel(CharSequence label) {
        setText(label);
    }
}
