/*
 * Click handler that closes the live detail screen by calling finish on the activity it was built
 * with.
 */
package app.live.listeners;

import android.view.View;

import net.solrolia.ui.activity.live.LiveDetailActivity;

public class LiveDetailFinishListener implements View.OnClickListener {
    public final LiveDetailActivity activity;

    public LiveDetailFinishListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
