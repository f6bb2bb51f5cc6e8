/*
 * Downloads an image over a URLConnection on the calling thread and decodes it into a Bitmap,
 * returning null when the connection fails or the data cannot be decoded.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.update.ApiClient;
import app.update.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class ImageLoader {
  public static Bitmap loadBitmap(final Context context, final String url,
                                  final int displayWidth, final int displayHeight) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.outWidth = AppUtils.dpToPx(context, displayWidth);
    options.outHeight = AppUtils.dpToPx(context, displayHeight);
    Bitmap bitmap = null;
    try {
      // The request goes to whatever ApiClient.ServerSetting.map returns for url. Because the
      // network work blocks the caller, this must run off Android's main thread.
      java.net.URL bitmapUrl = new java.net.URL(ApiClient.ServerSetting.map(url));
      URLConnection connection = bitmapUrl.openConnection();
      connection.connect();
      InputStream in = connection.getInputStream();
      try {
        bitmap = BitmapFactory
          .decodeStream(in, null, options);
      } finally {
        // Closing in finally releases the stream even when decoding throws.
        in.close();
      }

    } catch (IOException e) {
      e.printStackTrace();
    }
    return bitmap;
  }
}
