/*
 * An ImageView whose click flips its selected state and then tells one listener the new value.
 * setSelect changes the state without telling the listener, so only clicks are reported.
 */
package com.lorsator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An image that toggles its selected state on each click and reports the new state.
 */
public class ToggleImageView extends ImageView {

    public interface ToggleListener {
        void onCheckedChanged(boolean checked);
    }

    private ToggleListener listener;

    public ToggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state flips before the listener is called, so the listener reads the new
                // value.
                setSelect(!isSelected());
                if (listener != null) {
                    listener.onCheckedChanged(isSelected());
                }
            }
        });
    }

    public void setSelect(boolean select) {
        setSelected(select);
    }

    /**
     * One listener at a time; a later call replaces it, and null stops the reports.
     */
    public void setOnChangeListener(ToggleListener listener) {
        this.listener = listener;
    }
}
