// Stand-in for ExoMedia 4.x's VideoView (com.devbrackets.android:exomedia, not served): no video
// is decoded or drawn here. It shows the preview image and reports itself prepared once a source
// is set, so the code around it runs.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnVideoSizeChangedListener;

public class VideoView extends FrameLayout {
    private final ImageView previewImageView;
    private Uri videoUri;
    private OnPreparedListener preparedListener;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            if (videoUri != null && preparedListener != null) {
                preparedListener.onPrepared();
            }
        }
    };

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewImageView = new ImageView(context);
        previewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(previewImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        removeCallbacks(prepared);
        post(prepared);
    }

    /** ExoPlayer's repeat mode (0 off, 1 one, 2 all); nothing plays here to repeat. */
    public void setRepeatMode(int repeatMode) {
    }

    public void setPreviewImage(int resourceId) {
        previewImageView.setImageResource(resourceId);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    /** Sizes come from a decoder, and there is none here, so this listener is never called. */
    public void setOnVideoSizedChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void start() {
    }

    public void pause(boolean transientFocusLoss) {
    }

    public void release() {
        removeCallbacks(prepared);
    }
}
