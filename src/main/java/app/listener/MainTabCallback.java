package app.listener;

import net.solrolia.ui.fragment.MainFragment;

/**
 * Holds the fragment only; it declares no methods of its own.
 */
public class MainTabCallback implements v.i.a.a.a_2 {
    public final MainFragment fragment;

    public MainTabCallback(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }
}
