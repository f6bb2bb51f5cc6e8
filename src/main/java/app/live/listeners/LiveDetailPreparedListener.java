/*
 * Starts the VideoView captured at construction as soon as its MediaPlayer finishes preparing, so
 * each row's video plays once it is ready.
 */
package app.live.listeners;

import android.media.MediaPlayer;
import android.widget.VideoView;

import net.solrolia.ui.activity.live.LiveDetailActivity;

public class LiveDetailPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoView videoView;

    public LiveDetailPreparedListener(LiveDetailActivity activity, VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.start();
    }
}
