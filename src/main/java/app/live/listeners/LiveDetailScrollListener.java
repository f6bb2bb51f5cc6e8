/*
 * Listens to scroll events on the live detail RecyclerView and ignores the per-pixel onScrolled
 * calls. It branches only when the scroll state changes.
 */
package app.live.listeners;

import androidx.recyclerview.widget.RecyclerView;

import net.solrolia.ui.activity.live.LiveDetailActivity;

public class LiveDetailScrollListener extends RecyclerView.OnScrollListener {
    public final LiveDetailActivity activity;

    public LiveDetailScrollListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recycleView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // SCROLL_STATE_IDLE means the list has come to rest; any other state means it is being
        // dragged or is settling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int index = LiveDetailActivity.DEFAULT_INDEX;
        }else{
            int index = LiveDetailActivity.DEFAULT_INDEX;
        }
    }
}
