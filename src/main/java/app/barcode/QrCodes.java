/*
 * Turns text into a square black-and-white QR bitmap with ZXing, and can draw a smaller image over
 * its centre. createQrBitmap encodes the content with the shared HINTS (UTF-8, error-correction
 * level H, no margin). It copies each module of the resulting BitMatrix into an ARGB pixel array,
 * then passes the bitmap through addLogo with no logo, so the bitmap comes back unchanged. Any
 * failure while encoding or drawing is printed and turns into a null result.
 */
package app.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QRCode生成
 * **/

public class QrCodes {

    /**
     * Filled once in the static block and read by every createQrBitmap call; the map is public and
     * mutable, so a put from anywhere changes all later codes.
     */
    public static final Map<EncodeHintType,Object> HINTS=new EnumMap<EncodeHintType,Object>(EncodeHintType.class);

    static {
        HINTS.put(EncodeHintType.CHARACTER_SET,"utf-8");
        // H is the highest QR error-correction level, so the most modules can be hidden or damaged
        // while the code still decodes.
        HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of zero leaves no white quiet zone around the symbol; the modules reach the
        // bitmap edge.
        HINTS.put(EncodeHintType.MARGIN,0);
    }

    public static Bitmap addLogo(Bitmap bitmap,Bitmap logo){
        if(logo==null){
            return bitmap;
        }
        int bmpWidth=bitmap.getWidth();
        int bmpHeight=bitmap.getHeight();
        int logoWidth=logo.getWidth();
        int logoHeight=logo.getHeight();
        // The logo is scaled so its width becomes one fifth of the bitmap width; a 500 px code
        // with a 200 px logo gives 500 / 5 / 200 = 0.5.
        float scaleFactor=bmpWidth*1.0f/5/logoWidth;
        Bitmap newBitmap=Bitmap.createBitmap(bmpWidth,bmpHeight, Bitmap.Config.ARGB_8888);

        try {
            Canvas canvas=new Canvas(newBitmap);
            canvas.drawBitmap(bitmap,0,0,null);
            // The scale pivots on the bitmap centre, so the logo drawn next shrinks toward the
            // middle instead of toward the top-left corner.
            canvas.scale(scaleFactor,scaleFactor,bmpWidth/2,bmpHeight/2);
            canvas.drawBitmap(logo,(bmpWidth-logoWidth)/2,(bmpHeight-logoHeight)/2,null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
            // On a drawing failure the caller gets null rather than a partly drawn bitmap.
            newBitmap=null;
        }
        return newBitmap;
    }

    public static Bitmap createQrBitmap(String content, int widthPix) {
        try {
            MultiFormatWriter qrCodeWriter = new MultiFormatWriter();
            BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE,
                    widthPix, widthPix, HINTS);
            // Row-major layout: the pixel at (x, y) sits at y * widthPix + x, which matches the
            // stride of widthPix that setPixels is given below.
            int[] pixels = new int[widthPix * widthPix];
            for (int y = 0; y < widthPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    // A set module becomes opaque black and an unset one opaque white.
                    if (bitMatrix.get(x,y)) {
                        pixels[y * widthPix + x] = 0xff000000;
                    } else {
                        pixels[y * widthPix + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, widthPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix);
            // With a null logo, addLogo returns the same bitmap, so this step leaves the result as
            // it is.
            bitmap=addLogo(bitmap,null);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so callers must handle a null bitmap.
        return null;
    }
}
