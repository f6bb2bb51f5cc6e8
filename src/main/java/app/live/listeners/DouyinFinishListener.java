/*
 * Closes the Douyin screen on any click of the view it is attached to, by calling finish on the
 * activity it was given.
 */
package app.live.listeners;

import android.view.View;

import net.solrolia.ui.activity.live.DouyinActivity;

public class DouyinFinishListener implements View.OnClickListener {
    public final DouyinActivity activity;

    public DouyinFinishListener(DouyinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
