/*
 * Pages the product list for the fragment. Refresh empties items, clears loading, resets page to 1
 * and requests page 1. Load-more waits 500 ms, then requests the next page unless loading is set;
 * if it is set, loading is marked complete. WorthListCallback sets loading when a page returns
 * fewer than 20 items.
 */
package app.listener;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.andview.refreshview.XRefreshView;

import net.solrolia.ui.fragment.WorthFragment;

/**
 * 下拉上拉刷新
 */
public class WorthRefreshListener extends XRefreshView.SimpleXRefreshListener {
    public final WorthFragment fragment;

    public WorthRefreshListener(WorthFragment worthFragment) {
        this.fragment = worthFragment;
    }

    @Override
    public void onLoadMore(boolean z) {
        // new Handler() binds to the calling thread's Looper, so the Runnable runs on that thread
        // after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            @SuppressLint({"NewApi"})
            public void run() {
                // Example: with page 2 loaded and loading false, page becomes 3 and
                // loadProducts(fragment, 3) is called.
                if (!fragment.loading) {
                    fragment.page++;
                    WorthFragment.loadProducts(fragment, fragment.page);
                    // stopLoadMore is called right after the request is issued, not when its
                    // response arrives.
                    fragment.xRefreshView.stopLoadMore();
                    return;
                }

                fragment.xRefreshView.setLoadComplete(true);
            }
        }, 500);
    }

    @Override
    public void onRefresh(boolean z) {
        // Clears the items and the list, resets to page 1 and clears loading, so paging can
        // resume from the start.
        fragment.items.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.loading = false;
        fragment.xRefreshView.setLoadComplete(false);
        fragment.page = 1;
        WorthFragment.loadProducts(fragment, 1);
        // The refresh indicator stops after a fixed 1000 ms, whether or not page 1 has arrived.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.xRefreshView.stopRefresh();
            }
        }, 1000);
    }
}
