/*
 * A ViewPager whose height follows the view stored in pageViews under currentPosition. Callers
 * fill pageViews and set currentPosition. Each measure pass measures that view with unbounded
 * height, then forces the pager to exactly that height.
 */
package net.solrolia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedHashMap;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager
{

    public int measuredHeight;
    public HashMap<Integer, View> pageViews;
    public int currentPosition;

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentPosition = 0;
        measuredHeight = 0;
        pageViews = new LinkedHashMap<>();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
        View view;
        try {
            // The size check assumes keys run 0 to n-1; when no view is found, the last measured
            // height, starting at 0, is reused.
            if (pageViews.size() > currentPosition && (view = pageViews.get(currentPosition)) != null) {
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                measuredHeight = view.getMeasuredHeight();
            }
        } catch (Exception ex) {
            Log.e("runtime", String.valueOf(new StringBuilder("WrapContentHeightViewPager-").append(ex.toString())));
        }
        // EXACTLY means the heightMeasureSpec passed in is ignored.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
    }
}
