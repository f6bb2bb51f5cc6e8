package app.popup;

import com.andview.refreshview.XRefreshView;

import net.solrolia.ui.view.RefreshView;

/**
 * RefreshView's own XRefreshView listener: hands a refresh and a load-more on to the listeners set
 * on the view, when there are any.
 */
public class RefreshViewListener extends XRefreshView.SimpleXRefreshListener {
    public final RefreshView view;

    public RefreshViewListener(RefreshView view) {
        this.view = view;
    }

    @Override
    public void onRefresh(boolean isPullDown) {
        if (view.refreshListener != null) {
            view.refreshListener.onRefresh();
        }
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        if (view.loadMoreListener != null) {
            view.loadMoreListener.onLoadMore(isSilence);
        }
    }
}
