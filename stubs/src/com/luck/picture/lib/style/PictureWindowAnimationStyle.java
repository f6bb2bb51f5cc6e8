// Stand-in for PictureSelector 2.x's window animation style (not served): the animation the
// selector screen enters with.
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {
    public int activityEnterAnimation = android.R.anim.fade_in;
}
