/*
 * Builds its children in code on a FrameLayout: a start-aligned back button, a centred title and
 * two end-aligned buttons. Every button starts GONE. The two right buttons share the end edge, and
 * rightIcon, added last, draws on top.
 */
package net.solrolia.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The title bar: a back button that finishes the activity, the title in the middle, and on the
 * right a text and an icon button, each shown once it has a click listener.
 */
public class CustomTitleBar extends FrameLayout {

    private final TextView titleText;
    private final TextView rightText;
    private final TextView rightIcon;

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView back = button(context, "‹", Gravity.START);
        // The back button is the only one made visible up front.
        back.setVisibility(VISIBLE);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back does nothing when the view's context is not an Activity, for example a
                // context wrapper.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        titleText = new TextView(context);
        titleText.setTextSize(17);
        titleText.setTextColor(0xFFFFFFFF);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightText = button(context, "···", Gravity.END);
        rightIcon = button(context, "⋮", Gravity.END);
    }

    private TextView button(Context context, String text, int gravity) {
        // Converts 15dp to pixels. At density 2.0 that gives 30px of horizontal padding.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(20);
        button.setTextColor(0xFFFFFFFF);
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, 0, padding, 0);
        button.setVisibility(GONE);
        // Matching the parent's height makes the whole bar height tappable.
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return button;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
        // Visibility is only ever switched on, so passing null still shows the button, which then
        // does nothing when tapped.
        rightText.setVisibility(VISIBLE);
    }

    public void setRightIconOnClickListener(OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
        rightIcon.setVisibility(VISIBLE);
    }
}
