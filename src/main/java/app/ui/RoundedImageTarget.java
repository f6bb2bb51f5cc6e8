/*
 * Glide bitmap target that wraps each loaded bitmap in a RoundedBitmapDrawable with rounded
 * corners. It shows the result in the second ImageView passed to the constructor, which may differ
 * from the view given to Glide through super.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class RoundedImageTarget extends BitmapImageViewTarget {
  public final Context context;
  public final ImageView imageView;

  public RoundedImageTarget(ImageEngine owner, ImageView imageView, Context context, ImageView imageView1) {
    super(imageView);
    this.context = context;
    this.imageView = imageView1;
  }

  @Override
  public void setResource(Bitmap resource) {
    Resources res = context.getResources();
    RoundedBitmapDrawable circularBitmapDrawable =
      RoundedBitmapDrawableFactory.create(res, resource);
    // RoundedBitmapDrawable takes the radius in pixels, so this 8-pixel corner does not scale with
    // screen density.
    float corner = 8.0F;
    circularBitmapDrawable.setCornerRadius(corner);
    imageView.setImageDrawable(circularBitmapDrawable);
  }
}
