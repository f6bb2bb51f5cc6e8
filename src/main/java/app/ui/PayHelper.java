/*
 * Turns an encrypted payment string into Alipay order info and runs an Alipay PayTask on a new
 * thread. payInfo is Base64-decoded with Base64Codec, decrypted by AesCipher with a fixed key and
 * read as UTF-8. The map returned by payV2 goes back to the caller as a Message on the supplied
 * Handler, tagged with flag; pay simply delegates to payOrder.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;

public class PayHelper {
  public Context context;

  public PayHelper(Context context) {
    this.context = context;
  }

  public void pay(String payInfo, Handler handler, int flag) {
    payOrder(payInfo, handler, flag);
  }

  public void payOrder(String payInfo, Handler handler, int flag) {
    String plainInfo = null;
    try {
      byte[] b = Base64Codec.decode(payInfo);
      String key = "YOUR_AES_KEY_16B";
      byte[] input = key.getBytes("UTF-8");
      byte[] result = null;
      try {
        result = AesCipher.crypt(b, input, Cipher.DECRYPT_MODE);
      } catch (Exception ex) {
        Logger.getLogger(AesCipher.class.getName()).log(Level.SEVERE, null, ex);
      }
      plainInfo = new String(result, "UTF-8");
    } catch (Exception ex) {
      Logger.getLogger(AesCipher.class.getName()).log(Level.SEVERE, null, ex);
    }

    final String finalPayInfo = plainInfo;
    Runnable payRunnable = new Runnable() {

      @Override
      public void run() {
        // context must be an Activity, because PayTask is built from it by a cast.
        PayTask alipay = new PayTask((Activity) context);
        Map<String, String> result = alipay.payV2(finalPayInfo, true);

        // The result map arrives in msg.obj on the Handler's own thread, with msg.what set to flag
        // so callers can tell requests apart.
        Message msg = new Message();
        msg.what = flag;
        msg.obj = result;
        handler.sendMessage(msg);
      }
    };

    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }
}
