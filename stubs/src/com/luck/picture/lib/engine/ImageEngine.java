// Stand-in for PictureSelector 2.x's ImageEngine (not served): the app's picture loader that the
// selector is given; the stand-in screens show no thumbnails, so they call none of its methods.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
