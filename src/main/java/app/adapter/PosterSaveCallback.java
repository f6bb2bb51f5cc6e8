/*
 * Runs after the storage permission request: on grant it draws the user's invite QR code onto a
 * background image and saves the result to the photo album as JPEG; on denial it only shows a
 * toast.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.update.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import net.solrolia.R;
import com.blankj.utilcode.util.ImageUtils;

public class PosterSaveCallback implements PermissionUtils.SimpleCallback {

	public final ShareCancelCallback callback;

	public PosterSaveCallback(ShareCancelCallback callback) {
		this.callback = callback;
	}

	@SuppressLint("MissingPermission")
	@Override
	public void onGranted() {
		Bitmap bitmap = AppUtils.createQrBitmap("https://mall.example/app/#/sharemember?mCode=inviteCode_"
				+ callback.clickListener.adapter.app.userId, 284);
		Drawable drawable = callback.clickListener.adapter.context.getResources().
				getDrawable(R.mipmap.erweima_bg,null);
		Bitmap result = ((BitmapDrawable)drawable).getBitmap();
		Bitmap bitmapResult = Bitmap.createBitmap(result.getWidth(),result.getHeight(), Bitmap.Config.ARGB_8888);
		// If no QR bitmap comes back, nothing is drawn, saved or announced.
		if (bitmap != null) {
			Canvas canvas = new Canvas(bitmapResult);
			// Matching the background's density to the display's stops drawBitmap from rescaling
			// it, so it fills the same-sized target bitmap pixel for pixel.
			result.setDensity(callback.clickListener.adapter.context.getResources().
					getDisplayMetrics().densityDpi);
			canvas.drawBitmap(result, 0, 0, null);
			canvas.save();
			canvas.drawBitmap(bitmap, 232, 1147, null);
			canvas.restore();
			ImageUtils.save2Album(bitmapResult, Bitmap.CompressFormat.JPEG);
			AppUtils.showToast("海报已保存至相册，赶快分享让朋友们来围观吧!");
		}
	}

	@Override
	public void onDenied() {
		AppUtils.showToast("请打开存储权限！");
	}

}
