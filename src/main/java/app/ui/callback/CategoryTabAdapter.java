package app.ui.callback;

import b0.a.b.c.a_2;
import b0.a.b.d.b;

import net.solrolia.R;
import net.solrolia.ui.activity.AllClassifyActivity;

/**
 * AllClassifyActivity分类标签适配器
 */
public class CategoryTabAdapter implements a_2 {
    public final AllClassifyActivity activity;

    public CategoryTabAdapter(AllClassifyActivity activity) {
        this.activity = activity;
    }

    // 标签背景
    @Override
    public int a(int position) {
        // Every tab uses the same selector drawable, whatever its position.
        return R.drawable.backgroud_tab_selector;
    }

    // 标签标题
    @Override
    public b0.a.b.d.d b(int position) {
        b0.a.b.d.d.a_2 aBuilder = new b0.a.b.d.d.a_2();
        aBuilder.a = -15420316;
        aBuilder.b = -13355980;
        aBuilder.c = 16;
        // position indexes currentSubCategories, so it must be below getCount; tab count and
        // titles both follow this list.
        aBuilder.d = activity.currentSubCategories.get(position).name;
        return aBuilder.a();
    }

    @Override
    public b d(int position) {
        return null;
    }

    @Override
    public b0.a.b.d.c c(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return activity.currentSubCategories.size();
    }
}
