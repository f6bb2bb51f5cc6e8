/*
 * Reacts to page changes in the Douyin video list. When a page is selected, it attaches prepared
 * and info listeners to the VideoView in the first laid-out row and starts it. When a page is
 * released, it stops playback in the row that was left. Both callbacks find their rows by child
 * position in the activity's recyclerView, so they depend on the paging layout keeping the current
 * page at child 0.
 */
package app.live.listeners;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import app.api.JsCallbacks;

import net.solrolia.R;
import net.solrolia.ui.activity.live.DouyinActivity;

public class DouyinPageListener implements JsCallbacks {
    public final DouyinActivity activity;

    public DouyinPageListener(DouyinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int pos, boolean isNext) {
        Log.e("wenbo", "选择位置:" + pos + " 下一页:" + isNext);
        //初始化播放器
        View childAt = activity.recyclerView.getChildAt(0);
        // Both views are looked up inside child 0, the row currently laid out first in the
        // RecyclerView.
        VideoView videoView = childAt.findViewById(R.id.video_view);
        RelativeLayout rootView = childAt.findViewById(R.id.root_view);

        MediaPlayer[] mp = new MediaPlayer[1];
        videoView.setOnPreparedListener(new DouyinPreparedListener(activity, videoView));
        videoView.setOnInfoListener(new DouyinInfoListener(activity, mp));
        videoView.start();
    }

    @Override
    public void onStatus(boolean isNext, int pos) {
        Log.e("wenbo", "释放位置:" + pos + " 下一页:" + isNext);
        // Moving forward stops child 0 and moving back stops child 1, so two rows must be laid out
        // when a page is released.
        View preView = activity.recyclerView.getChildAt(isNext ? 0 : 1);
        VideoView preVideoView = preView.findViewById(R.id.video_view);
        preVideoView.stopPlayback();
    }
}
