/*
 * Drives paging for the balance list. Refresh clears records and noMoreData, resets pageNum to 1
 * and loads page 1. Load-more waits 500 ms, then loads the next page unless noMoreData is set; if
 * it is set, loading is marked complete. BalanceListCallback sets noMoreData when a page returns
 * fewer than 20 rows.
 */
package app.listener;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.andview.refreshview.XRefreshView;

import net.solrolia.ui.fragment.BalanceFragment;

public class BalanceRefreshListener extends XRefreshView.SimpleXRefreshListener {
    public final BalanceFragment fragment;

    public BalanceRefreshListener(BalanceFragment balanceFragment) {
        this.fragment = balanceFragment;
    }

    @Override
    public void onLoadMore(boolean z) {
        fragment.xRefreshView.postDelayed(new Runnable() {
            @Override
            @SuppressLint({"NewApi"})
            public void run() {
                // Example: if page 2 returned 20 rows, noMoreData is still false, so pageNum
                // becomes 3 and page 3 is requested.
                if (!fragment.noMoreData) {
                    fragment.pageNum++;
                    BalanceFragment.loadBills(fragment, fragment.pageNum);
                    fragment.xRefreshView.stopLoadMore();
                    return;
                }
                fragment.xRefreshView.setLoadComplete(true);
            }
        }, 500);
    }

    @Override
    public void onRefresh(boolean z) {
        fragment.records.clear();
        fragment.noMoreData = false;
        // Reopens load-more in case an earlier setLoadComplete(true) closed it at the end of a
        // previous list.
        fragment.xRefreshView.setLoadComplete(false);
        fragment.pageNum = 1;
        BalanceFragment.loadBills(fragment, 1);
        // stopRefresh runs after a fixed 1000 ms, whether or not page 1 has arrived by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.xRefreshView.stopRefresh();
            }
        }, 1000);
    }
}
