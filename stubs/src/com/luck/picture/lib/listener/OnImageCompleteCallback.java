// Stand-in for PictureSelector 2.x's image loading callback (not served): show or hide the
// loading indicator while a picture loads.
package com.luck.picture.lib.listener;

public interface OnImageCompleteCallback {
    void onShowLoading();

    void onHideLoading();
}
