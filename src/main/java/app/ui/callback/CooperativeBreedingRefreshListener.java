/*
 * Drives paging of the breeding list through XRefreshView callbacks, sharing pageNum, noMoreData,
 * sortType and sortOrder with the activity. Pull-down reloads page 1. Load-more waits 500 ms, then
 * either requests the next page or marks loading complete once noMoreData is set.
 */
package app.ui.callback;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.andview.refreshview.XRefreshView;

import app.ui.Constants;
import net.solrolia.ui.activity.CooperativeBreedingListActivity;

/**
 * CooperativeBreedingListActivity刷新监听器
 */
public class CooperativeBreedingRefreshListener extends XRefreshView.SimpleXRefreshListener {
    public final CooperativeBreedingListActivity activity;

    public CooperativeBreedingRefreshListener(CooperativeBreedingListActivity activity) {
        this.activity = activity;
    }

    // 加载更多
    @Override
    public void onLoadMore(boolean isLoadMore) {
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("NewApi")
            public void run() {
                int flag = Constants.flag;
                if (!activity.noMoreData) {
                    // The page is advanced before the request, e.g. from 1 to 2, and the current
                    // sort type and order are reused so every page keeps the same ordering.
                    activity.pageNum += 1;
                    activity.loadBreedingList(activity.pageNum, activity.sortType, activity.sortOrder);
                    activity.xRefreshView.stopLoadMore();
                } else {
                    activity.xRefreshView.setLoadComplete(true);
                }
            }
        }, 500);
    }

    // 下拉刷新
    @Override
    public void onRefresh(boolean isRefresh) {
        // Clearing noMoreData and the load-complete state lets load-more work again after an
        // earlier end of list.
        activity.noMoreData = false;
        activity.xRefreshView.setLoadComplete(false);
        activity.pageNum = 1;
        activity.loadBreedingList(activity.pageNum, activity.sortType, activity.sortOrder);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The spinner stops after a fixed 1000 ms delay, not on any signal from
                // loadBreedingList.
                activity.xRefreshView.stopRefresh();
            }
        }, 1000);
    }
}
