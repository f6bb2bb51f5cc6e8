/*
 * Glide target that reports the start and end of loading to an OnImageCompleteCallback. Once a
 * bitmap arrives, it shows the bitmap either in a SubsamplingScaleImageView, for images more than
 * three times taller than wide, or in a plain ImageView. After each non-null bitmap, exactly one
 * of the two views is left visible.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class LongImageTarget extends ImageViewTarget {
  public final OnImageCompleteCallback listener;
  public final SubsamplingScaleImageView longImageView;
  public final ImageView imageView;

  /**
   * Glide tracks the view passed to super, while the bitmap is drawn into imageView1 or
   * longImageView.
   */
  public LongImageTarget(ImageEngine owner, ImageView imageView, OnImageCompleteCallback listener, SubsamplingScaleImageView longImageView, ImageView imageView1) {
    super(imageView);
    this.listener = listener;
    this.longImageView = longImageView;
    this.imageView = imageView1;
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    super.onLoadFailed(errorDrawable);
    // The callback is optional, and each of the three hooks checks it for null.
    if (this.listener != null) {
      this.listener.onHideLoading();
    }
  }

  @Override
  public void onLoadStarted(Drawable placeholderDrawable) {
    super.onLoadStarted(placeholderDrawable);
    if (this.listener != null) {
      this.listener.onShowLoading();
    }
  }

  @Override
  public void setResource(Object resource) {
    // The cast assumes the request was built to deliver a Bitmap; any other resource type throws
    // ClassCastException here.
    final Bitmap bitmap = (Bitmap) resource;
    if (this.listener != null) {
      this.listener.onHideLoading();
    }

    // A null bitmap still hides the loading indicator but leaves both views as they were.
    if (bitmap != null) {
      int bmWidth = bitmap.getWidth();
      int bmHeight = bitmap.getHeight();
      // A 1080x4000 bitmap counts as long because 4000 > 3240, while 1080x3000 does not; a zero
      // width or height never counts as long.
      boolean isLongImg = bmWidth > 0 && bmHeight > 0 && bmHeight > bmWidth * 3;
      longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
      imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
      // Long images get quick-scale and zoom enabled and are handed to the subsampling view as a
      // cached bitmap.
      if (isLongImg) {
        longImageView.setQuickScaleEnabled(true);
        longImageView.setZoomEnabled(true);
        longImageView.setDoubleTapZoomDuration(100);
        longImageView.setMinimumScaleType(2);
        longImageView.setDoubleTapZoomDpi(2);
        longImageView.setImage(ImageSource.cachedBitmap(bitmap),
          null, new ImageViewState(0, new PointF(0, 0), 0));
      } else {
        imageView.setImageBitmap(bitmap);
      }
    }
  }
}
