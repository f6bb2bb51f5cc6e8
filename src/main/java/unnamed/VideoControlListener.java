/*
 * Click listener for the video in a BagInfoActivity. Action 0 starts playback; action 1 pauses it.
 * Action 2 pauses, collapses the expanded player and moves the play view out of sight. Each case
 * then passes a code to the shared BagPlayerState.instance: 11 after starting and 20 after each
 * pause.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import app.ui.bag.BagPlayerState;

import net.solrolia.R;
import net.solrolia.ui.activity.bag.BagInfoActivity;

public final class VideoControlListener implements View.OnClickListener {
    public final int action;
    public final Object activity;

    @Override
    public final void onClick(View where) {
        switch (this.action) {
            case 0: {
                ((VideoView)((BagInfoActivity)this.activity).findViewCached(R.id.videoView)).start();
                BagPlayerState.instance.updateControls(11);
                return;
            }
            case 1: {
                ((VideoView)((BagInfoActivity)this.activity).findViewCached(R.id.videoView)).pause(false);
                BagPlayerState.instance.updateControls(20);
                return;
            }
            case 2: {
                ((VideoView)((BagInfoActivity)this.activity).findViewCached(R.id.videoView)).pause(false);
                BagPlayerState playerState = BagPlayerState.instance;
                playerState.updateControls(20);
                // The player is collapsed before viewPlay is repositioned below.
                app.ui.bag.BagPlayerStateKt.setExpanded(playerState, (BagInfoActivity)this.activity, false);
                FrameLayout frameLayout = (FrameLayout)((BagInfoActivity)this.activity).findViewCached(R.id.viewPlay);
                // Passes -9999 as the top margin of viewPlay, which places it far outside the
                // visible area without removing it.
                playerState.setTopMargin(frameLayout, -9999);
                return;
            }
        }
        // Any action other than 0, 1 or 2 throws NullPointerException.
        throw null;
    }

    public VideoControlListener(int n, Object object) {
        this.action = n;
        this.activity = object;
    }
}
