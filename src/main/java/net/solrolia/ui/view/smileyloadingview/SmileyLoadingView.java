package net.solrolia.ui.view.smileyloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pull-to-refresh smiley: the angle (90 to 900) draws the smile's arc, which grows while the
 * header is pulled and turns round while refreshing; the eyes show while it is not animating.
 */
public class SmileyLoadingView extends View {

    public boolean animating;
    private int angle = 90;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public SmileyLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF14B464);
    }

    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    public void setStrokeColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The smile spans up to 180 degrees below the centre; past 540 it spins round
        float sweep = Math.min(180f, (angle - 90) * 180f / 450f);
        float start = 90 - sweep / 2 + Math.max(0, angle - 540);
        canvas.drawArc(bounds, start, Math.max(1f, sweep), false, paint);
        if (!animating) {
            float eyeY = bounds.top + bounds.height() * 0.35f;
            canvas.drawPoint(bounds.left + bounds.width() * 0.3f, eyeY, paint);
            canvas.drawPoint(bounds.right - bounds.width() * 0.3f, eyeY, paint);
        }
    }
}
