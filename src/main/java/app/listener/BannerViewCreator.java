package app.listener;

import android.view.View;

import net.solrolia.R;
import net.solrolia.ui.fragment.MainFragment;

public class BannerViewCreator implements v.d.a.c.a_2 {
    public final MainFragment fragment;

    public BannerViewCreator(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public v.d.a.c.b b(View view) {
        // Every view gets a new holder bound to this fragment, always with "0" as the second
        // argument.
        return fragment.new BannerItemHolder(view, "0");
    }

    @Override
    public int a() {
        return R.layout.banner_item;
    }
}
