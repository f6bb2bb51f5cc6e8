/*
 * Pages promotion records through XRefreshView callbacks, sharing page, loading and records with
 * the activity. Pull-down clears records and reloads page 1. Load-more waits 500 ms, then fetches
 * the next page, unless loading is set, in which case it marks loading complete.
 */
package app.ui.callback;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.andview.refreshview.XRefreshView;

import net.solrolia.ui.activity.PromotionRecordActivity;

/**
 * PromotionRecordActivity刷新监听器
 */
public class PromotionRecordRefreshListener extends XRefreshView.SimpleXRefreshListener {
    public final PromotionRecordActivity activity;

    public PromotionRecordRefreshListener(PromotionRecordActivity activity) {
        this.activity = activity;
    }

    // 加载更多
    @Override
    public void onLoadMore(final boolean isSilence) {
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("NewApi")
            public void run() {
                if (!activity.loading) {
                    // The pre-increment advances page before the call, so after page 1 this
                    // requests page 2.
                    PromotionRecordActivity.loadPage(activity, ++activity.page);
                    activity.xRefreshView.stopLoadMore();
                } else {
                    activity.xRefreshView.setLoadComplete(true);
                }
            }
        }, 500);
    }

    // 下拉刷新
    @Override
    public void onRefresh(final boolean isPullDown) {
        // Records are emptied and loading is reset before page 1 is requested, so load-more works
        // again after the list had ended.
        activity.records.clear();
        activity.loading = false;
        activity.xRefreshView.setLoadComplete(false);
        activity.page = 1;
        PromotionRecordActivity.loadPage(activity, activity.page);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                activity.xRefreshView.stopRefresh();
            }
        }, 1000);
    }
}
