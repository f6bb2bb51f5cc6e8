/*
 * Reads the URL at the tapped index from the fragment's bannerUrls list. The index must lie within
 * bannerUrls, so that list has to hold one entry per banner page, in page order.
 */
package app.listener;

import android.content.Intent;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.ActivityUtils;

import net.solrolia.ui.activity.CommonHtmlActivity;
import net.solrolia.ui.fragment.MainFragment;

/**
 * Opens the tapped banner's link.
 */
public class MainFragmentCallback implements OnItemClickListener {
    public final MainFragment fragment;

    public MainFragmentCallback(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onItemClick(int position) {
        fragment.openLink(fragment.bannerUrls.get(position));
    }
}
