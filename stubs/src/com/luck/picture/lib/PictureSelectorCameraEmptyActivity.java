// Stand-in for PictureSelector 2.x's PictureSelectorCameraEmptyActivity (not served), the
// camera-only screen: it returns the same blank picture as PictureSelectorActivity.
package com.luck.picture.lib;

public class PictureSelectorCameraEmptyActivity extends PictureSelectorActivity {
}
