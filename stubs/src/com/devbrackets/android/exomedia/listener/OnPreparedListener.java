// Stand-in for ExoMedia's prepared callback (com.devbrackets.android:exomedia, not served).
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
