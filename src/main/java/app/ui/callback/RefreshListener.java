/*
 * Pages products for the selected sub-category through XRefreshView callbacks. Load-more waits 500
 * ms, then, unless isLoading marks the end of data, bumps pageNum and loads products for the entry
 * at subPosition. Pull-down resets the product list and reloads that same sub-category. It reads
 * subPosition as set by CategoryTabListener and isLoading as set by ProductPageCallback.
 */
package app.ui.callback;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.andview.refreshview.XRefreshView;

import app.ui.Constants;
import net.solrolia.ui.activity.AllClassifyActivity;

/**
 * AllClassifyActivity刷新监听器
 */
public class RefreshListener extends XRefreshView.SimpleXRefreshListener {
    public final AllClassifyActivity activity;

    public RefreshListener(AllClassifyActivity activity) {
        this.activity = activity;
    }

    // 加载更多
    @Override
    public void onLoadMore(final boolean isSilence) {
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("NewApi")
            public void run() {
                int flag = Constants.flag;
                if (!activity.isLoading) {
                    // pageNum is not passed to loadProducts, which gets only the activity and the
                    // sub-category id. It is bumped even when there are no sub-categories.
                    activity.pageNum++;
                    if (activity.currentSubCategories.size() > 0) {
                        AllClassifyActivity.loadProducts(activity, activity.currentSubCategories.get(activity.subPosition).id);
                    }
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
        // The reset happens before the reload, the same order CategoryTabListener uses on a tab
        // change. The size check avoids get on an empty list.
        AllClassifyActivity.resetProductList(activity);
        if (activity.currentSubCategories.size() > 0) {
            AllClassifyActivity.loadProducts(activity, activity.currentSubCategories.get(activity.subPosition).id);
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                activity.xRefreshView.stopRefresh();
            }
        }, 1000);
    }
}
