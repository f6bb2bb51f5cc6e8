/*
 * Click listener that saves the share image to the photo album. It first requests write access to
 * storage through PermissionUtils. When access is granted, it renders the helper's image container
 * into a bitmap, saves it as JPEG and passes a success message to AppUtils.runOnUiThread. When
 * access is denied, it passes a message asking the user to enable storage permission.
 */
package app.popup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.update.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;

public class SaveImageClickListener implements View.OnClickListener {
    public final ShareImageHelper helper;

    public SaveImageClickListener(ShareImageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        PermissionUtils request = PermissionUtils.permission(new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
        PermissionUtils.SimpleCallback requestCallback = new PermissionUtils.SimpleCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onGranted() {
                // The bitmap takes the container's current size, so the container must already be
                // laid out; a zero size makes createBitmap throw.
                Bitmap b = Bitmap.createBitmap(helper.imageContainer.getWidth(), helper.imageContainer.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);
                // The container draws itself and its children onto the bitmap as they appear on
                // screen.
                helper.imageContainer.draw(canvas);
                ImageUtils.save2Album(b, Bitmap.CompressFormat.JPEG);
                AppUtils.runOnUiThread("图片保存至本地相册成功！");
            }

            @Override
            public void onDenied() {
                AppUtils.runOnUiThread("请打开存储权限！");
            }
        };
        request.callback(requestCallback).request();
    }
}
