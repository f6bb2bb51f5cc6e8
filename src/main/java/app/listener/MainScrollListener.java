package app.listener;

import androidx.recyclerview.widget.RecyclerView;

import net.solrolia.ui.fragment.MainFragment;

public class MainScrollListener implements v.d.a.d.c {
    public final MainFragment fragment;

    public MainScrollListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void b(RecyclerView recyclerView, int i) {
    }

    @Override
    public void c(RecyclerView recyclerView, int direction, int i2) {
        // Pull-to-refresh is turned off while direction is negative and turned back on for zero or
        // positive values.
        if (direction < 0) {
            fragment.xrefreshview.setPullRefreshEnable(false);
        } else {
            fragment.xrefreshview.setPullRefreshEnable(true);
        }
    }
}
