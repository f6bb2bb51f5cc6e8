/*
 * Drives the paging of SourceBuyActivity's XRefreshView. Pull-to-refresh resets the product list
 * and paging state and loads page 1. Load-more waits 500 ms and then requests the next page,
 * unless noMoreData is set. Both paths share pageNum, noMoreData and sortType with the activity.
 */
package app.ui.callback;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.andview.refreshview.XRefreshView;

import net.solrolia.ui.activity.SourceBuyActivity;

public class SourceBuyRefreshListener extends XRefreshView.SimpleXRefreshListener {
    public final SourceBuyActivity activity;

    public SourceBuyRefreshListener(SourceBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(boolean b) {
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                // For example, on page 2 a load-more moves to page 3 and loads it; once noMoreData
                // is true, the view is marked complete instead.
                if(!activity.noMoreData){
                    activity.pageNum ++;
                    activity.loadProducts(activity.pageNum,activity.sortType);
                    activity.xRefreshView.stopLoadMore();
                }else{

                    activity.xRefreshView.setLoadComplete(true);//没有更多数据了
                }
            }
        }, 500);
    }

    @Override
    public void onRefresh(boolean b) {
        // Clearing and resetting before the load lets page 1 replace the old results and turns
        // load-more back on.
        activity.productList.clear();
        activity.noMoreData = false;
        activity.xRefreshView.setLoadComplete(false);
        activity.pageNum = 1;
        activity.loadProducts(activity.pageNum,activity.sortType);
        // The refresh indicator stops after 1000 ms, whenever the load itself finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.xRefreshView.stopRefresh();
            }
        }, 1000);
    }
}
