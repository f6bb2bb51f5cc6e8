package app.ui;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.PictureExternalPreviewActivity$b$a;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class LongImageTarget extends ImageViewTarget {
  public final v.n.a.a.d1.b listener;
  public final SubsamplingScaleImageView longImageView;
  public final ImageView imageView;

  public LongImageTarget(ImageEngine owner, ImageView imageView, v.n.a.a.d1.b listener, SubsamplingScaleImageView longImageView, ImageView imageView1) {
    super(imageView);
    this.listener = listener;
    this.longImageView = longImageView;
    this.imageView = imageView1;
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    super.onLoadFailed(errorDrawable);
    if (this.listener != null) {
      ((PictureExternalPreviewActivity$b$a) this.listener).this$1.this$0.c();
    }
  }

  @Override
  public void onLoadStarted(Drawable placeholderDrawable) {
    super.onLoadStarted(placeholderDrawable);
    if (this.listener != null) {
      ((PictureExternalPreviewActivity$b$a) this.listener).this$1.this$0.n();
    }
  }

  @Override
  public void setResource(Object resource) {
    final Bitmap bitmap = (Bitmap) resource;
    if (this.listener != null) {
      ((PictureExternalPreviewActivity$b$a) this.listener).this$1.this$0.c();
    }

    if (bitmap != null) {
      int bmWidth = bitmap.getWidth();
      int bmHeight = bitmap.getHeight();
      boolean isLongImg = bmWidth > 0 && bmHeight > 0 && bmHeight > bmWidth * 3;
      longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);
      imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
      if (isLongImg) {
        longImageView.setQuickScaleEnabled(true);
        longImageView.setZoomEnabled(true);
        longImageView.setDoubleTapZoomDuration(100);
        longImageView.setMinimumScaleType(2);
        longImageView.setDoubleTapZoomDpi(2);
        longImageView.C(new v.n.a.a.l1.f.e(bitmap, true),
          null, new v.n.a.a.l1.f.f(0, new PointF(0, 0), 0));
      } else {
        imageView.setImageBitmap(bitmap);
      }
    }
  }
}
