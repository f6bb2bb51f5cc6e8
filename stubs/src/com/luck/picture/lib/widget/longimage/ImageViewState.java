// Stand-in for PictureSelector 2.x's long-image view state (not served): the scale, centre and
// orientation to open a long image at; the stand-in view shows the whole image instead.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState {
    public ImageViewState(float scale, PointF center, int orientation) {
    }
}
