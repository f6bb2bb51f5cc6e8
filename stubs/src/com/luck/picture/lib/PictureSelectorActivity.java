// Stand-in for PictureSelector 2.x's selector screen (not served): there is no camera or gallery
// here, so it "takes" one blank grey picture (the crop size when cropping is set), saves it as a
// JPEG in the app's Pictures folder and returns it as the selection; that one file is also its
// cropped and compressed copy when the config asks for them.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        boolean crop = config.enableCrop && config.cropWidth > 0 && config.cropHeight > 0;
        Bitmap frame = Bitmap.createBitmap(crop ? config.cropWidth : 640, crop ? config.cropHeight : 640, Bitmap.Config.RGB_565);
        frame.eraseColor(Color.LTGRAY);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getCacheDir();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, config.isCompress ? config.compressQuality : 100, out);
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setCutPath(crop ? file.getAbsolutePath() : null);
            media.setCompressPath(config.isCompress ? file.getAbsolutePath() : null);
            ArrayList<LocalMedia> selection = new ArrayList<>();
            selection.add(media);
            setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, selection));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
