/*
 * Reacts to tab selection on the category screen by storing the chosen sub-category index,
 * clearing the product list and loading products for that sub-category. Reselecting a tab only
 * restyles it.
 */
package app.ui.callback;

import net.solrolia.ui.activity.AllClassifyActivity;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * AllClassifyActivity分类标签监听器
 */
public class CategoryTabListener implements VerticalTabLayout.OnTabSelectedListener {
    public final AllClassifyActivity activity;

    public CategoryTabListener(AllClassifyActivity activity) {
        this.activity = activity;
    }

    // 选中标签
    @Override
    public void onTabSelected(TabView tab, int position) {
        if (tab == null) {
            return;
        }
        // subPosition is set before the reload because RefreshListener later reads it to reload
        // this same sub-category.
        activity.subPosition = position;
        AllClassifyActivity.resetProductList(activity);
        // Guards get(position) against an empty sub-category list.
        if (activity.currentSubCategories.size() > 0) {
            AllClassifyActivity.loadProducts(activity, activity.currentSubCategories.get(position).id);
        }
    }

    @Override
    public void onTabReselected(TabView tabView, int position) {
        tabView.getTitleView().setTextColor(-15420316);
        tabView.setBackgroundColor(-1);
    }
}
