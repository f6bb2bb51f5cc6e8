package app.sale.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager over the fragments of its {@link TabPage}s. Tapping a tab opens its page, the
 * current tab is styled as selected, and an indicator view follows the pages under the tabs.
 */
public class TabViewPager extends ViewPager {
    private TabPage[] pages = new TabPage[0];
    private View indicator;
    private double ratio;

    public TabViewPager(Context context) {
        super(context);
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** ratio is the indicator's width as a share of one tab's width. */
    public void setup(FragmentManager manager, View indicator, double ratio, TabPage... pages) {
        this.pages = pages;
        this.indicator = indicator;
        this.ratio = ratio;
        setAdapter(new FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return TabViewPager.this.pages[position].fragment;
            }

            @Override
            public int getCount() {
                return TabViewPager.this.pages.length;
            }
        });
        for (int i = 0; i < pages.length; i++) {
            final int index = i;
            pages[i].tabView.setOnClickListener(v -> setCurrentItem(index));
        }
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                moveIndicator(position + offset);
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(getCurrentItem());
        indicator.post(() -> moveIndicator(getCurrentItem()));
    }

    /** Styles tab index as selected and every other tab as not. */
    public void selectTab(int index) {
        for (int i = 0; i < pages.length; i++) {
            if (i == index) {
                pages[i].onSelected();
            } else {
                pages[i].onUnselected();
            }
        }
    }

    private void moveIndicator(float position) {
        View first = pages[0].tabView;
        int tabWidth = first.getWidth();
        if (tabWidth == 0) {
            return;
        }
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        int width = (int) (tabWidth * ratio);
        if (params.width != width) {
            params.width = width;
            indicator.setLayoutParams(params);
        }
        indicator.setTranslationX(first.getLeft() + tabWidth * position + (tabWidth - width) / 2f);
    }
}
