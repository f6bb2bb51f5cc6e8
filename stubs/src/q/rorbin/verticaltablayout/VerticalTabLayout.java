// Stand-in for VerticalTabLayout (q.rorbin:VerticalTabLayout, not served): a vertical scrolling
// column of tabs built from a TabAdapter. Tapping a tab checks it and calls the listeners'
// onTabSelected, or onTabReselected for the tab already checked.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> tabSelectedListeners = new ArrayList<>();
    private int selected = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The library's XML attributes, such as indicator colour, width and gravity, tab height and
     * tab mode, are not read here, and no indicator is drawn. Each tab wraps its own height.
     */
    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Rebuilds the tabs; the first one is checked without calling the listeners. */
    public void setTabAdapter(TabAdapter adapter) {
        // Only each tab's title and background come from the adapter; the library's tab icons and
        // badges are not shown.
        tabStrip.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabView tab = new TabView(getContext());
            int background = adapter.getBackground(i);
            if (background != 0) {
                tab.setBackgroundResource(background);
            }
            if (adapter.getTitle(i) != null) {
                tab.setTitle(adapter.getTitle(i));
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (tabStrip.getChildCount() > 0) {
            check(0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) {
            tabSelectedListeners.add(listener);
        }
    }

    private void setTabSelected(int position) {
        TabView tab = tabAt(position);
        boolean reselected = position == selected;
        check(position);
        for (OnTabSelectedListener listener : new ArrayList<>(tabSelectedListeners)) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    private TabView tabAt(int position) {
        return (TabView) tabStrip.getChildAt(position);
    }

    private void check(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabAt(i).setChecked(i == position);
        }
        selected = position;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
