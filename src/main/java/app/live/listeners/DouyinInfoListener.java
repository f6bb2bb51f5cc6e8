/*
 * On every player info event, stores the reporting MediaPlayer in slot 0 of the one-element array
 * passed in and turns looping on for it.
 */
package app.live.listeners;

import android.media.MediaPlayer;

import net.solrolia.ui.activity.live.DouyinActivity;

public class DouyinInfoListener implements MediaPlayer.OnInfoListener {
    public final MediaPlayer[] mp;

    public DouyinInfoListener(DouyinActivity activity, MediaPlayer[] mp){
        this.mp = mp;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        this.mp[0] = mp;
        mp.setLooping(true);
        // False reports the info event as not handled.
        return false;
    }
}
