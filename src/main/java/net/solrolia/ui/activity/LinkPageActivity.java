/*
 * Builds a three-page guide screen inside a PageFrameLayout. It creates a GuidePageFragment for
 * each page, passing its index, the page count and the layout to inflate. It also adds a row of
 * indicator dots on top of a ViewPager. The activity fills the layout's public fields (pages,
 * dots, dotContainer and the two dot images) before attaching the pager. The layout itself is
 * registered as the pager's page-change listener.
 */
package net.solrolia.ui.activity;

import android.view.Gravity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.adapter.FragmentListAdapter;
import app.listener.GuidePageFragment;
import app.update.AppUtils;

import net.solrolia.R;
import net.solrolia.ui.view.PageFrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

/**
 * 欢迎页
 */
public class LinkPageActivity extends FragmentActivity {

    public PageFrameLayout pageLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkpage);
        AppUtils.setStatusBarColor(this, this.getColor(R.color.transparent));

        pageLayout = (PageFrameLayout) findViewById(R.id.contentFrameLayout);
        // The page layouts are indexed by page number; the array size, the dots array and the loop
        // bound must all stay at 3.
        int[] res = new int[]{R.layout.page_tab1, R.layout.page_tab2, R.layout.page_tab3};
        pageLayout.selectedResId = R.mipmap.banner_on;
        pageLayout.unselectedResId = R.mipmap.banner_off;
        pageLayout.dots = new ImageView[3];
        pageLayout.dotContainer = new LinearLayout(pageLayout.getContext());
        // Indicator bar: full width, 35dp high, anchored to the bottom
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(-1,
                (int) (pageLayout.getContext().getResources().getDisplayMetrics().density * 35.0F + 0.5F));
        // The bar height above rounds 35dp to pixels: at density 3.0, 35 × 3 + 0.5 = 105.5, which
        // truncates to 105.
        pageLayout.dotContainer.setGravity(Gravity.CENTER);
        barParams.gravity = 80;
        // This margin is in raw pixels, not dp, so it lifts the bar by a different physical
        // distance on each screen density.
        barParams.setMargins(0, 0, 0, 100);
        pageLayout.dotContainer.setLayoutParams(barParams);
        // 0 is LinearLayout.HORIZONTAL, so the dots sit side by side.
        pageLayout.dotContainer.setOrientation(0);
        // Each dot wraps its image and gets 8 pixels of space on each side.
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(-2, -2);
        dotParams.setMargins(8, 0, 8, 0);
        for (int i = 0; i < 3; i++) {
            GuidePageFragment fragment = new GuidePageFragment();
            Bundle args = new Bundle();
            args.putInt("index", i);
            args.putInt("count", 3);
            args.putInt("layoutId", res[i]);
            fragment.setArguments(args);
            pageLayout.pages.add(fragment);
            ImageView dot = new ImageView(pageLayout.getContext());
            // Every dot starts with the selected image; setSelectVp(0) runs only after the loop,
            // once all three dots exist.
            dot.setImageResource(R.mipmap.banner_on);
            dot.setLayoutParams(dotParams);
            ImageView[] dots = pageLayout.dots;
            dots[i] = dot;
            pageLayout.dotContainer.addView(dots[i]);
        }
        pageLayout.setSelectVp(0);
        // The cast requires the layout's context to be this activity; it is used only for its
        // support fragment manager.
        FragmentActivity activity = (LinkPageActivity) pageLayout.getContext();
        ViewPager viewPager = new ViewPager(pageLayout.getContext());
        viewPager.setId(R.id.id_page);
        viewPager.setAdapter(new FragmentListAdapter(activity.getSupportFragmentManager(), pageLayout.pages));
        viewPager.addOnPageChangeListener(pageLayout);
        // The pager is added before the dot row, so the dots draw above the pages.
        pageLayout.addView(viewPager);
        pageLayout.addView(pageLayout.dotContainer);
    }


}
