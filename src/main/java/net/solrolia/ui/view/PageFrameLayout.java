/*
 * Drives indicator dots for a ViewPager of guide pages once registered as its page change
 * listener. Selecting a page swaps each dot between the selected and unselected images. Scrolling
 * on the last page hides the dot container. dots, dotContainer, both resource ids and pages must
 * be set before paging starts, since the callbacks use them without checks.
 */
package net.solrolia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.listener.GuidePageFragment;

import androidx.viewpager.widget.ViewPager;

public class PageFrameLayout extends FrameLayout
        implements ViewPager.OnPageChangeListener
{
    public ImageView[] dots;
    public LinearLayout dotContainer;
    public int selectedResId;
    public int unselectedResId;
    public List<GuidePageFragment> pages = new ArrayList<>();

    public PageFrameLayout(Context ctx, AttributeSet attributeSet) {
        super(ctx, attributeSet);
        dots = null;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int index, float v, int i1) {
        // index is the leftmost visible page, so the dots stay visible while sliding onto the last
        // page and vanish once it is reached.
        if (index == pages.size()-1){
            this.dotContainer.setAlpha(0.0f);
        }
        else
        {
            this.dotContainer.setAlpha(1.0f);
        }
    }

    @Override
    public void onPageSelected(int vpSelect) {
        this.setSelectVp(vpSelect);
    }

    public void setSelectVp(int select) {
        // An out of range select leaves every dot unselected.
        for (int i = 0; i < dots.length; i++) {
            if (i == select) {
                dots[i].setImageResource(selectedResId);
            } else {
                dots[i].setImageResource(unselectedResId);
            }
        }
    }

}
