/*
 * Both callbacks of this tab-select listener are empty, so selecting or reselecting a tab does
 * nothing here.
 */
package app.listener;

import net.solrolia.ui.fragment.MainFragment;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class MainTabCallback implements OnTabSelectListener {
    public final MainFragment fragment;

    public MainTabCallback(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onTabSelect(int position) {
    }

    @Override
    public void onTabReselect(int position) {
    }
}
