package app.sale.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * One page of a {@link TabViewPager}: its fragment and the tab view that selects it.
 */
public abstract class TabPage {
    public final Fragment fragment;
    public View tabView;

    public TabPage(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Styles the tab as the current one. */
    public abstract void onSelected();

    /** Styles the tab as not current. */
    public abstract void onUnselected();
}
