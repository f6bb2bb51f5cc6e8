// Stand-in for PictureSelector 2.x's PictureSelectorWeChatStyleActivity (not served), the
// WeChat-style album: it returns the same blank picture as PictureSelectorActivity.
package com.luck.picture.lib;

public class PictureSelectorWeChatStyleActivity extends PictureSelectorActivity {
}
