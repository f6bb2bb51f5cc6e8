/*
 * Image view that masks its drawable with a bitmap that each subclass supplies. On draw it renders
 * the drawable into a view-sized offscreen bitmap and composites the mask over it with DST_IN. The
 * drawable then stays visible only where the mask is opaque. The result is cached weakly and drawn
 * until invalidate() drops the cache and recycles the mask.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

@SuppressLint("AppCompatCustomView")
public abstract class MaskedImageView extends ImageView {
    public static final String TAG = MaskedImageView.class.getSimpleName();

    /**
     * DST_IN keeps the destination pixels scaled by the source alpha, so drawing the mask onto the
     * image cuts the image to the mask's opaque area.
     */
    public static final Xfermode DST_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /**
     * Held weakly so the garbage collector may reclaim it; onDraw rebuilds the bitmap whenever it
     * is gone or recycled.
     */
    public WeakReference<Bitmap> cachedBitmap;
    public Paint maskPaint;
    public Bitmap maskBitmap;

    public MaskedImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG.
        this.maskPaint = new Paint(1);
    }

    /**
     * Called from onDraw only when there is no usable mask; the result is drawn at 0,0 without
     * scaling over the view-sized bitmap.
     */
    public abstract Bitmap getBitmap();

    @Override
    public void invalidate() {
        // Dropping the cache and recycling the mask makes the next onDraw rebuild both. The
        // recycled mask is caught by the isRecycled() check rather than by a null test.
        this.cachedBitmap = null;
        if (this.maskBitmap != null) {
            this.maskBitmap.recycle();
        }
        super.invalidate();
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        if (!isInEditMode()) {
            // Flag value 31 is Canvas.ALL_SAVE_FLAG. The layer is restored in the finally block,
            // so the canvas save stack stays balanced even when drawing throws.
            int saveCount = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), null, 31);
            try {
                Bitmap bitmap = this.cachedBitmap != null ? this.cachedBitmap.get() : null;
                if (bitmap == null || bitmap.isRecycled()) {
                    Drawable drawable = getDrawable();
                    if (drawable != null) {
                        // At zero width or height createBitmap throws IllegalArgumentException;
                        // the catch below logs it and nothing is drawn for that frame.
                        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas1 = new Canvas(bitmap);
                        drawable.setBounds(0, 0, getWidth(), getHeight());
                        drawable.draw(canvas1);
                        if (this.maskBitmap == null || this.maskBitmap.isRecycled()) {
                            this.maskBitmap = getBitmap();
                        }
                        // The paint is reset because the final draw below leaves its xfermode at
                        // null; the mask has to be applied with DST_IN.
                        this.maskPaint.reset();
                        this.maskPaint.setFilterBitmap(false);
                        this.maskPaint.setXfermode(DST_IN_XFERMODE);
                        canvas1.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.maskPaint);
                        this.cachedBitmap = new WeakReference<>(bitmap);
                    }
                }
                if (bitmap != null) {
                    // With a null xfermode the cached result is drawn with normal source-over
                    // blending.
                    this.maskPaint.setXfermode(null);
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.maskPaint);
                }
            } catch (Exception e) {
                System.gc();
                // Logs the view id and the exception text.
                Log.e(TAG, String.format("Failed to draw, Id :: %s. Error occurred :: %s", new Object[]{Integer.valueOf(getId()), e.toString()}));
            } finally {
                canvas.restoreToCount(saveCount);
            }
        } else {
            // In layout preview the plain ImageView drawing is used and no mask is applied.
            super.onDraw(canvas);
        }
    }
}
