// Stand-in for PictureSelector 2.x's PictureSelectionConfig (not served): the options the app
// sets before starting a selector screen, which reads them back through getInstance().
package com.luck.picture.lib.config;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

public final class PictureSelectionConfig {
    public static ImageEngine imageEngine;
    public static PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
    private static PictureSelectionConfig instance = new PictureSelectionConfig();

    /** 0 all, 1 images, 2 video, 3 audio. */
    public int chooseMode;
    /** Straight to the camera instead of the album. */
    public boolean camera;
    /** 1 single, 2 multiple. */
    public int selectionMode = 2;
    public boolean enablePreview = true;
    public boolean isCompress;
    public int compressQuality = 80;
    public int minimumCompressSize = 100;
    public boolean enableCrop;
    public boolean freeStyleCropEnabled;
    public boolean scaleEnabled;
    public int aspect_ratio_x;
    public int aspect_ratio_y;
    public int cropCompressQuality = 90;
    public int cropWidth;
    public int cropHeight;
    public boolean isWeChatStyle;
    public boolean isUseCustomCamera;
    public boolean isCallbackMode;

    public static PictureSelectionConfig getInstance() {
        return instance;
    }

    /** A fresh set of options, which getInstance then returns. */
    public static PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }
}
