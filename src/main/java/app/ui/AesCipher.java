/*
 * Encrypts or decrypts bytes with AES in CBC mode with PKCS5 padding, and wraps encryption of
 * UTF-8 text into a Base64 string via Base64Codec. Failures are logged and reported as a null
 * return rather than thrown.
 */
package app.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher{
    public static byte[] crypt(byte[] data, byte[] key,int mode) {
        try {
            // The raw key bytes are the AES key, so their length must be 16, 24 or 32; any other
            // length makes init throw, which ends in a null return.
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            // The IV comes from a fixed literal, so the side that decrypts must use this same
            // value to recover the first block.
            byte[] iv = "A-16-Byte-String".getBytes("UTF-8");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, skeySpec, ivParameterSpec);
            // In DECRYPT_MODE a wrong key or damaged data typically fails the padding check in
            // doFinal, and that exception also becomes a null return.
            return cipher.doFinal(data);
        } catch (Exception ex) {
            Logger.getLogger(AesCipher.class.getName()).log(
                    Level.SEVERE, null, ex);
        }

        return null;
    }

    public static String encryptToBase64(String text,String key){
        try {
            byte[] input = text.getBytes("UTF-8");
            byte[] keyBuf = key.getBytes("UTF-8");
            byte[] result = null;
            try {
                result = crypt(input, keyBuf,Cipher.ENCRYPT_MODE);
            } catch (Exception ex) {
                Logger.getLogger(AesCipher.class.getName()).log(Level.SEVERE,null, ex);
            }
            // A null from crypt passes straight through encode, so a failed encryption returns
            // null here too.
            return Base64Codec.encode(result);
        }catch (Exception e){
            Logger.getLogger(AesCipher.class.getName()).log(Level.SEVERE,null, e);
        }
        return null;
    }
}
