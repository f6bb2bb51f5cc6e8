package app.listener;

import net.solrolia.ui.fragment.MainFragment;

/**
 * Holds the fragment only; it declares no methods of its own.
 */
public class MainFragmentCallback implements v.d.a.d.b {
    public final MainFragment fragment;

    public MainFragmentCallback(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }
}
