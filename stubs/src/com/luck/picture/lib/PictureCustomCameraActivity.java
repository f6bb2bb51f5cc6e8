// Stand-in for PictureSelector 2.x's PictureCustomCameraActivity (not served), the
// custom camera screen: it returns the same blank picture as PictureSelectorActivity.
package com.luck.picture.lib;

public class PictureCustomCameraActivity extends PictureSelectorActivity {
}
