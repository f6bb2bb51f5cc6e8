/*
 * On each page selection, stores the page as the selected tab, sets the category from tabItems and
 * reloads the tab content. It also clears isStopped, reopens load-more and moves the tab strip to
 * the same page. Finally it sets the pager's height to its stored measuredHeight.
 */
package app.listener;

import android.widget.LinearLayout;

import net.solrolia.ui.fragment.MainFragment;
import net.solrolia.ui.view.WrapContentHeightViewPager;
import androidx.viewpager.widget.ViewPager;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainFragment fragment;

    public TabPageChangeListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onPageSelected(int num) {
        fragment.selectedTab = num;
        // tabItems must have an entry for every page index, or get throws.
        fragment.currentCategoryId = fragment.tabItems.get(fragment.selectedTab).id;
        // currentCategoryId is set before this call, so reloadTabs can read the new value.
        MainFragment.reloadTabs(fragment);
        fragment.isStopped = false;
        fragment.xrefreshview.setLoadComplete(false);
        // This keeps the tab strip in step when the user swipes the pager.
        fragment.commonTabLayout.setCurrentTab(num);
        WrapContentHeightViewPager v = fragment.mContentVp;
        v.currentPosition = num;
        // The resize happens only when pageViews has a view for this index. Example: with 3 page
        // views, selecting page 3 skips it.
        if (v.pageViews.size() > num) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
            if (layoutParams == null) {
                // The width wraps its content; the height is the pager's stored measuredHeight.
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, v.measuredHeight);
            } else {
                layoutParams.height = v.measuredHeight;
            }
            v.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
