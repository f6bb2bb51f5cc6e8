/*
 * Shows its drawable cropped to a rounded rectangle, a circle or an oval, then strokes a border
 * over the same outline. The layout callbacks prepare the geometry that onDraw uses: onMeasure
 * forces a square and computes the radius in circle mode, and onSizeChanged builds the inset
 * bounds for the other shapes. On each draw the drawable becomes a bitmap, wrapped in a
 * BitmapShader whose matrix scales and centres it like a centre crop.
 */
package net.solrolia.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import net.solrolia.R;

@SuppressLint("AppCompatCustomView")
public class CustomRoundAngleImageView extends ImageView {
    // 圆角矩形
    public static final int SHAPE_RECTANGLE = 1;

    // 圆形（宽高取较小值）
    public static final int SHAPE_SQUARE = 0;

    // 默认椭圆
    public static final int SHAPE_CUSTOM = 2;

    // 形状
    public int shapeType;

    // 边框颜色
    public int borderColor;

    // 边框宽度
    public float borderWidth;

    // 默认圆角半径
    public float cornerRadius;


    /** 设置图片的左上方，右上方，右下方，左下方的圆角半径 */
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    // 圆形半径
    public float radius;

    // 圆形模式下的直径
    public int squareSize;
    // 圆角矩形路径
    public Path clipPath;
    // 着色器
    public BitmapShader shader;
    // 矩阵
    public Matrix shaderMatrix;
    // 作图画笔
    public Paint fillPaint;
    /**
     * Paints the border; its colour and width are reapplied from borderColor and borderWidth on
     * every draw, so changes show on the next redraw.
     */
    public Paint strokePaint;
    // 图片框
    public RectF bounds;


    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attributes missing from XML fall back to the oval shape, a white border of width 0, and
        // per-corner radii of 0, which makes the rectangle use cornerRadius.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Custom_Round_Image_View, 0, 0);
        shapeType = a.getInt(R.styleable.Custom_Round_Image_View_Shape_Type, SHAPE_CUSTOM);
        borderColor = a.getColor(R.styleable.Custom_Round_Image_View_Border_Color, Color.WHITE);
        borderWidth = a.getDimension(R.styleable.Custom_Round_Image_View_Border_Width, 0);
        // 默认圆角半径为 10dp
        cornerRadius = a.getDimension(R.styleable.Custom_Round_Image_View_Corner_Radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));

        topLeftRadius = a.getDimension(R.styleable.Custom_Round_Image_View_Top_Left_Radius, 0);
        bottomLeftRadius = a.getDimension(R.styleable.Custom_Round_Image_View_Bottom_Left_Radius, 0);
        topRightRadius = a.getDimension(R.styleable.Custom_Round_Image_View_Top_Right_Radius, 0);
        bottomRightRadius = a.getDimension(R.styleable.Custom_Round_Image_View_Bottom_Right_Radius, 0);

        // All attributes are read before recycling, since the TypedArray may not be used
        // afterwards.
        a.recycle();

        clipPath = new Path();
        shaderMatrix = new Matrix();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onDraw(Canvas canvas) {
        strokePaint.setColor(borderColor);
        strokePaint.setStrokeWidth(borderWidth);

        // With no drawable nothing is painted, the border included.
        if (getDrawable() == null)
            return;

        Drawable drawable = getDrawable();
        Bitmap bitmap = null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Drawables that are not bitmaps are rendered into a new bitmap at their intrinsic
                // size, or the view size when they have none, on every draw.
                int intrinsicWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
                int intrinsicHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
                bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas1 = new Canvas(bitmap);
                drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                drawable.draw(canvas1);
            }

            // CLAMP repeats the edge pixels wherever the shape extends past the scaled bitmap.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            float scale = 1.0f;

            // Scales the shorter bitmap side to squareSize and centres the longer one; for
            // squareSize 100 and a 200x300 bitmap, scale is 0.5, the scaled bitmap is 100x150 and
            // the shift is (0, -25).
            if (shapeType == SHAPE_SQUARE) {
                int smallBitmapSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
                scale = squareSize * 1.0f / smallBitmapSize;

                final float xOffset = (bitmap.getWidth() * scale - squareSize) / 2.0f;
                final float yOffset = (bitmap.getHeight() * scale - squareSize) / 2.0f;
                shaderMatrix.setTranslate(-xOffset, -yOffset);
            } else if (shapeType == SHAPE_RECTANGLE || shapeType == SHAPE_CUSTOM) {
                // The larger axis ratio makes the bitmap cover the whole view; for a 300x200 view
                // and a 150x150 bitmap, scale is max(2, 1.33) = 2, giving 300x300 shifted up by
                // 50. A bitmap already matching the view keeps scale 1.
                if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                    scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());

                    final float xOffset = (bitmap.getWidth() * scale - getWidth()) / 2.0f;
                    final float yOffset = (bitmap.getHeight() * scale - getHeight()) / 2.0f;
                    shaderMatrix.setTranslate(-xOffset, -yOffset);
                }
            }

            // setTranslate replaced the matrix contents, and preScale puts the scale before that
            // translation, so bitmap points are scaled first and then shifted.
            shaderMatrix.preScale(scale, scale);
            shader.setLocalMatrix(shaderMatrix);
            shader.setLocalMatrix(shaderMatrix);
            fillPaint.setShader(shader);
        }
        if (shapeType == SHAPE_RECTANGLE) {
            clipPath.reset();

            // Per-corner radii win if any is non-zero; otherwise every corner uses cornerRadius.
            // The array holds x and y radii clockwise from top-left.
            if (topLeftRadius == 0 && bottomLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0) {
                clipPath.addRoundRect(bounds, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
            } else {
                clipPath.addRoundRect(bounds, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
            }

            // Fill first, then stroke, so the border lies over the image edge.
            canvas.drawPath(clipPath, fillPaint);
            canvas.drawPath(clipPath, strokePaint);
        } else if (shapeType == SHAPE_SQUARE) {
            // The centre is offset by half the border so the stroke, which straddles the circle,
            // stays inside the square.
            canvas.drawCircle(borderWidth / 2.0f + radius, borderWidth / 2.0f + radius, radius, fillPaint);
            canvas.drawCircle(borderWidth / 2.0f + radius, borderWidth / 2.0f + radius, radius, strokePaint);
        } else {
            // 默认
            canvas.drawOval(bounds, fillPaint);
            canvas.drawOval(bounds, strokePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Circle mode makes the view square from the smaller spec size; with squareSize 101 and
        // borderWidth 4, integer halving gives radius 50 - 2 = 48.
        if (shapeType == SHAPE_SQUARE) {
            squareSize = Math.min(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
            radius = squareSize / 2 - borderWidth / 2.0f;
            setMeasuredDimension(squareSize, squareSize);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets by half the border width so the centred stroke fits inside the view; circle mode
        // draws from radius instead and never builds bounds.
        if (shapeType == SHAPE_RECTANGLE || shapeType == SHAPE_CUSTOM) {
            bounds = new RectF(borderWidth / 2.0f, borderWidth / 2.0f, w - borderWidth / 2.0f, h - borderWidth / 2.0f);
        }
    }

}
