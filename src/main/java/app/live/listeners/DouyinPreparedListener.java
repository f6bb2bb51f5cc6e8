/*
 * Starts the VideoView it was built with once the player reports the media as prepared, so
 * playback begins as soon as the video is ready.
 */
package app.live.listeners;

import android.media.MediaPlayer;
import android.widget.VideoView;

import net.solrolia.ui.activity.live.DouyinActivity;

public class DouyinPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoView videoView;

    public DouyinPreparedListener(DouyinActivity activity, VideoView videoView){
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.start();
    }
}
