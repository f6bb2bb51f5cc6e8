/*
 * Of the three page callbacks, only onScrolled acts. It turns pull-to-refresh off while the first
 * scroll delta is negative and on otherwise, zero included.
 */
package app.listener;

import androidx.recyclerview.widget.RecyclerView;

import net.solrolia.ui.fragment.MainFragment;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

public class MainScrollListener implements OnPageChangeListener {
    public final MainFragment fragment;

    public MainScrollListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int direction, int i2) {
        // Example: a delta of -5 disables pull refresh, and a delta of 0 or 12 enables it.
        if (direction < 0) {
            fragment.xrefreshview.setPullRefreshEnable(false);
        } else {
            fragment.xrefreshview.setPullRefreshEnable(true);
        }
    }
}
