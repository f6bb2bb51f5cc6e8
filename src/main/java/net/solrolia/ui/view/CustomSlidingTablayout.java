/*
 * Adds nothing to SlidingTabLayout and only provides the constructor that layout inflation calls.
 */
package net.solrolia.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The home page's category tab strip.
 */
public class CustomSlidingTablayout extends SlidingTabLayout {

    public CustomSlidingTablayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
