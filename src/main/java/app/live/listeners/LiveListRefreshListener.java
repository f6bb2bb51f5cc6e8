/*
 * Handles pull-to-refresh and load-more for the live list. Refresh clears the items, resets
 * loading, sets page 1 and requests the first 20 entries. Load-more waits 500 ms, then requests
 * the next page or marks loading complete if the last response flagged the end. Each request hands
 * its result to LiveListDataCallback, which sets the shared loading flag.
 */
package app.live.listeners;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.andview.refreshview.XRefreshView;

import net.solrolia.ui.activity.live.LiveListActivity;

public class LiveListRefreshListener extends XRefreshView.SimpleXRefreshListener {
    public final LiveListActivity activity;

    public LiveListRefreshListener(LiveListActivity activity) {
        this.activity = activity;
    }

    //加载更多
    @Override
    public void onLoadMore(boolean isSilence) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                if (!activity.loading) {
                    // Pre-increment: page moves from 1 to 2 before the request, so the stored page
                    // and the requested one stay equal.
                    int page = ++activity.page;
                    activity.api.loadLiveList(activity.context, page, 20, new LiveListDataCallback(activity));
                    activity.xRefreshView.stopLoadMore();
                } else {
                    activity.xRefreshView.setLoadComplete(true);
                }
            }
        }, 500);
    }

    //下拉刷新
    @Override
    public void onRefresh(boolean isPullDown) {
        activity.items.clear();
        activity.loading = false;
        // Reopens load-more in case a previous short page had closed it.
        activity.xRefreshView.setLoadComplete(false);
        int page = activity.page = 1;
        //请求新数据
        activity.api.loadLiveList(activity.context, page, 20, new LiveListDataCallback(activity));
        // The refresh indicator is stopped after a fixed second, whenever the response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.xRefreshView.stopRefresh();
            }
        }, 1000);
    }
}
