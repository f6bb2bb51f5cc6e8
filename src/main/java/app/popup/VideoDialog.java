/*
 * Plays a video URL full screen in an AlertDialog that holds an ExoMedia VideoView. playVideo
 * shows the dialog and, when it was not already showing, installs the layout and binds the card,
 * video, loader and close views. Each call then hides the close button, shows the loader and
 * starts looping playback. When the player is prepared, the close button comes back and the loader
 * hides. On the first size report, the video view's height is set to match the card width.
 * Cancelling the dialog dismisses it, and the close button dismisses it through
 * VideoDismissListener.
 */
package app.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;

import net.solrolia.R;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnVideoSizeChangedListener;

public class VideoDialog {

    public ViewGroup cardContainer;
    public View cardView;

    public VideoView videoView;
    public View loadingView;
    public ImageView closeButton;

    public AlertDialog dialog;

    public VideoDialog(Activity context) {

        dialog = new AlertDialog.Builder(context).create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling, for example with the back key, turns into a plain dismiss.
                VideoDialog.this.dialog.dismiss();
            }
        });
    }

    public void playVideo(String url) {
        // The views are bound only when the dialog was not showing. A repeat call while it is open
        // reuses the bound views and only restarts playback with the new URL.
        if (!dialog.isShowing()) {
            dialog.show();
            Window window = dialog.getWindow();

            if (window != null) {

                // Set after show() because showing an AlertDialog installs its own content, which
                // this layout then replaces.
                window.setContentView(R.layout.dialog_video);
                // Black with alpha 0x88 gives a translucent backdrop around the card.
                window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#88000000")));
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);

                window.setGravity(Gravity.CENTER);

                // A transparent status bar lets the dim backdrop run under it.
                window.setStatusBarColor(0);

                cardContainer = (ViewGroup) window.getDecorView();
                cardView = cardContainer.findViewById(R.id.viewCard);
                videoView = cardContainer.findViewById(R.id.fl_video_1);
                closeButton = cardContainer.findViewById(R.id.iv_close_1);
                loadingView = cardContainer.findViewById(R.id.pb_v);

                // The close button is wired once per show.
                closeButton.setOnClickListener(new VideoDismissListener(this));
            }
        }

        // The close button stays hidden and the loader stays visible until onPrepared reports that
        // playback can begin.
        closeButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // Value 2 is ExoPlayer's REPEAT_MODE_ALL, so the video loops.
        videoView.setRepeatMode(2);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                closeButton.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        });
        videoView.setOnVideoSizedChangedListener(new OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
                // Multiplying by 1.0f forces float division; integer division would give 0 for
                // most landscape videos. For example, a 1920x1080 video on a 1000 px wide card
                // gives 1080 / 1920 * 1000 = 562 px.
                int finalHeight = (int) (height * 1.0f / width * cardView.getWidth());  //视频宽的时候屏幕宽时对应的视频的高
                // The cast assumes the video view's parent is a FrameLayout in dialog_video.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoView.getLayoutParams();
                layoutParams.height = finalHeight;
                videoView.setLayoutParams(layoutParams);
                // The listener removes itself, so only the first size report resizes the view.
                videoView.setOnVideoSizedChangedListener(null);
            }
        });
    }

}
