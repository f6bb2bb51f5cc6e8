/*
 * An EditText that puts a 16 dp grey circle in its end slot as a clear button. updateClearButton
 * decides whether it shows, from focus and length, and it runs after each text change and each
 * focus change. onTouchEvent treats a finger lifted over that slot as a clear.
 */
package com.lorsator.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An edit text with a clear button at its end, shown while it has focus and text; a tap on the
 * button empties it.
 */
public class ClearEditText extends EditText {

    private final GradientDrawable clearButton = new GradientDrawable();

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        clearButton.setShape(GradientDrawable.OVAL);
        clearButton.setColor(0xFFBBBBBB);
        // setCompoundDrawables uses a drawable's own bounds, so the circle needs them set before
        // it can appear.
        clearButton.setBounds(0, 0, size, size);
        // Sets the starting state: with no focus yet, the button stays hidden.
        updateClearButton();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
    }

    private void updateClearButton() {
        boolean visible = hasFocus() && length() > 0;
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], visible ? clearButton : null, getCompoundDrawables()[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from the right edge in by the total right padding, which includes the
        // drawable. With width 300 and 60 total right padding, x of 240 or more counts.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Emptying the text calls afterTextChanged, and with length 0 the button hides.
            setText("");
            // The lift is consumed, so the normal touch handling does not see it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
