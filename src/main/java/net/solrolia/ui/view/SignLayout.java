/*
 * Shows a list of strings as small tag TextViews, rebuilding all children on each setList call.
 */
package net.solrolia.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.solrolia.R;

public class SignLayout extends LinearLayout
{
    public SignLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: at density 2.75, 5 dp is 13.75, plus 0.5 gives 14.25, cast
        // to 14.
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public void setList(List<String> mList) {
        // Clearing first makes repeated calls replace rather than append; an empty list leaves the
        // layout empty.
        this.removeAllViews();
        final int padding = dpToPx(1.0f);
        final int px = dpToPx(5.0f);
        final int param = dpToPx(10.0f);
        for (String text : mList) {
            TextView txt = new TextView(getContext());
            txt.setPadding(px, padding, px, padding);
            txt.setTextSize(12.0f);
            txt.setTextColor(0xff1cc374);
            txt.setBackgroundResource(R.drawable.shape_main_sign);
            txt.setText(text);
            addView(txt);
            // Read after addView, which has given the child this LinearLayout's default params, so
            // the cast holds; the right margin spaces the tags 5 dp apart.
            final LayoutParams layoutParams = (LayoutParams)txt.getLayoutParams();
            layoutParams.rightMargin = px;
            txt.setLayoutParams(layoutParams);
        }
    }
}
