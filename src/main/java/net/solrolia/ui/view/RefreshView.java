/*
 * An XRefreshView preset for pull to refresh, with a custom header and 300 ms pin and scroll back
 * timings. It hands itself to a RefreshViewListener as its XRefreshView listener, and keeps the
 * two listener fields public for that purpose.
 */
package net.solrolia.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.andview.refreshview.XRefreshView;

import app.popup.RefreshViewListener;

import app.refresh.RefreshHeaderView;

@SuppressLint("AppCompatCustomView")
public class RefreshView extends XRefreshView {

    public OnRefreshListener refreshListener;
    public OnLoadMoreListener loadMoreListener;

    public RefreshView(Context ctx, AttributeSet aSet) {
        super(ctx, aSet);
        setPullRefreshEnable(true);
        setPinnedTime(300);
        setMoveForHorizontal(true);
        setScrollBackDuration(300);
        setCustomHeaderView(new RefreshHeaderView(getContext()));
        setXRefreshViewListener(new RefreshViewListener(this));
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore(boolean isSilence);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        // Only this setter enables pull to load, so load more stays off until a listener is given.
        setPullLoadEnable(true);
        loadMoreListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void finishRefresh() {
        stopRefresh();
    }
}
