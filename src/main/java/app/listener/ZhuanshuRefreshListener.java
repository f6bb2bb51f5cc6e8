/*
 * Handles load-more for the fragment. After the delay it calls initCouponRecordList with the
 * advanced pageNum, or, once isLast is set, marks loading complete. onRefresh is empty, so pulling
 * down does nothing here.
 */
package app.listener;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.andview.refreshview.XRefreshView;

import net.solrolia.ui.fragment.ZhuanshuFragment;

public class ZhuanshuRefreshListener extends XRefreshView.SimpleXRefreshListener {
    public final ZhuanshuFragment fragment;

    public ZhuanshuRefreshListener(ZhuanshuFragment zhuanshuFragment) {
        this.fragment = zhuanshuFragment;
    }

    @Override
    public void onLoadMore(boolean z) {
        // After 500 ms, advances pageNum and loads more records unless isLast is set.
        new Handler().postDelayed(new Runnable() {
            @Override
            @SuppressLint({"NewApi"})
            public void run() {
                if (!fragment.isLast) {
                    // initCouponRecordList takes no page argument, so pageNum is raised first for
                    // it to read from the fragment.
                    fragment.pageNum++;
                    fragment.initCouponRecordList();
                    // stopLoadMore runs right after the request is issued, without waiting for its
                    // result.
                    fragment.xRefreshView.stopLoadMore();
                    return;
                }
                fragment.xRefreshView.setLoadComplete(true);
            }
        }, 500);
    }

    @Override
    public void onRefresh(boolean z) {
    }
}
