// Stand-in for ExoMedia's video size callback (com.devbrackets.android:exomedia, not served).
package com.devbrackets.android.exomedia.listener;

public interface OnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);
}
