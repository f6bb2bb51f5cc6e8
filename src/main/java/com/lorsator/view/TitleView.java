/*
 * A FrameLayout title bar built in code: a back glyph at the start, a centred title and a right
 * button that stays hidden until setRightListener gives it a listener. The side controls use 15 dp
 * padding and fill the bar's height.
 */
package com.lorsator.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A title bar: a back button that finishes the activity, the title in the middle and an
 * optional button on the right.
 */
public class TitleView extends FrameLayout {

    private final TextView titleText;
    private final TextView rightButton;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        TextView back = new TextView(context);
        back.setText("‹");
        back.setTextSize(26);
        back.setGravity(Gravity.CENTER);
        back.setPadding(padding, 0, padding, 0);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back tap finishes the activity only when the view's context is itself an
                // Activity; with any other context it does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        titleText = new TextView(context);
        titleText.setTextSize(17);
        titleText.setTextColor(0xFF333333);
        // The title is centred across the whole bar, whatever the widths of the side controls.
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightButton = new TextView(context);
        rightButton.setText("···");
        rightButton.setTextSize(17);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setPadding(padding, 0, padding, 0);
        rightButton.setVisibility(GONE);
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Each call replaces the listener and shows the button; nothing here hides it again.
     */
    public void setRightListener(OnClickListener listener) {
        rightButton.setOnClickListener(listener);
        rightButton.setVisibility(VISIBLE);
    }
}
