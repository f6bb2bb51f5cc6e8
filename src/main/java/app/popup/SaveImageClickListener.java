package app.popup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.update.AppUtils;
import s.v.s_2;

public class SaveImageClickListener implements View.OnClickListener {
    public final ShareImageHelper helper;

    public SaveImageClickListener(ShareImageHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        v.e.a.b.e request = new v.e.a.b.e(new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
        request.b = new v.e.a.b.e.b() {
            @SuppressLint("MissingPermission")
            @Override
            public void a() {
                // Renders imageContainer at its current size: 1080x1920 in ARGB_8888 takes about
                // 8.3 MB. A zero width or height makes createBitmap throw.
                Bitmap b = Bitmap.createBitmap(helper.imageContainer.getWidth(), helper.imageContainer.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);
                helper.imageContainer.draw(canvas);
                // JPEG has no alpha channel, so transparent areas come out opaque.
                s_2.l0(b, Bitmap.CompressFormat.JPEG);
                AppUtils.runOnUiThread("图片保存至本地相册成功！");
            }

            @Override
            public void b() {
                AppUtils.runOnUiThread("请打开存储权限！");
            }
        };
        request.d();
    }
}
