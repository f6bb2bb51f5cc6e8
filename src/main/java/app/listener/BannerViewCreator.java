/*
 * Tells the banner widget which layout to inflate for each page. Each inflated view is wrapped in
 * the fragment's inner ImageHolder, built with "0"; the fragment.new syntax binds every holder to
 * this fragment instance.
 */
package app.listener;

import android.view.View;

import net.solrolia.R;
import net.solrolia.ui.fragment.MainFragment;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

public class BannerViewCreator implements CBViewHolderCreator {
    public final MainFragment fragment;

    public BannerViewCreator(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public Holder createHolder(View view) {
        return fragment.new ImageHolder(view, "0");
    }

    @Override
    public int getLayoutId() {
        return R.layout.banner_item;
    }
}
