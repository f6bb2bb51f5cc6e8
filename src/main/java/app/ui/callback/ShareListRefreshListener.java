/*
 * Reloads ShareListActivity's posters whenever its RefreshView reports a pull-to-refresh, by
 * calling loadPosters directly.
 */
package app.ui.callback;

import net.solrolia.ui.activity.ShareListActivity;
import net.solrolia.ui.view.RefreshView;

public class ShareListRefreshListener implements RefreshView.OnRefreshListener {
    public final ShareListActivity activity;
    public ShareListRefreshListener(ShareListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPosters();
    }
}
