// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple, not served): the scanner view with its
// camera and spotting switches. There is no camera here; a picture handed to decodeQRCode is
// decoded (by zxing in ZXingView) and the text goes to the delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    protected Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** There is no camera to open here. */
    public void startCamera() {
    }

    public void stopCamera() {
    }

    /** Would look for a code in the camera frames; with no camera only decodeQRCode finds one. */
    public void startSpotAndShowRect() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Decodes a picture and reports the text (null when none is found) to the delegate. */
    public void decodeQRCode(Bitmap bitmap) {
        String result = processBitmapData(bitmap);
        if (mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    protected abstract String processBitmapData(Bitmap bitmap);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
