/*
 * Supplies the vertical tab layout with one tab per entry in the activity's currentSubCategories
 * list, reading that list on every call so the tab count and titles follow whatever it holds when
 * the layout asks. All tabs share one selector background and one text styling, with no badge or
 * icon.
 */
package app.ui.callback;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

import net.solrolia.R;
import net.solrolia.ui.activity.AllClassifyActivity;

/**
 * AllClassifyActivity分类标签适配器
 */
public class CategoryTabAdapter implements TabAdapter {
    public final AllClassifyActivity activity;

    public CategoryTabAdapter(AllClassifyActivity activity) {
        this.activity = activity;
    }

    // 标签背景
    @Override
    public int getBackground(int position) {
        return R.drawable.backgroud_tab_selector;
    }

    // 标签标题
    @Override
    public ITabView.TabTitle getTitle(int position) {
        // Builds the title from the sub-category at the same index, so position must stay below
        // getCount().
        ITabView.TabTitle.Builder aBuilder = new ITabView.TabTitle.Builder();
        aBuilder.setTextColor(-15420316, -13355980);
        aBuilder.setTextSize(16);
        aBuilder.setContent(activity.currentSubCategories.get(position).name);
        return aBuilder.build();
    }

    @Override
    public ITabView.TabBadge getBadge(int position) {
        return null;
    }

    @Override
    public ITabView.TabIcon getIcon(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return activity.currentSubCategories.size();
    }
}
