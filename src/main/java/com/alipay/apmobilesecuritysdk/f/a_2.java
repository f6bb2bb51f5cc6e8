/*
 * Stores and reads string values encoded with StorageCodec under its default key, in two backends:
 * Android shared preferences addressed by segment and key, and a named JSON object whose keys each
 * hold an encoded value. Each reader decodes what its matching writer encoded, and blank input or
 * any failure yields null or a silent no-op instead of an exception. For the JSON store, the
 * writer reads the current object through ActivityLauncher.readStoredValue, sets one key, then
 * writes the whole object back to a system property and an external file.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import org.json.JSONObject;

import shared.util.ActivityLauncher;
import vendor.security.codec.core.impl.common.util.StorageCodec;

public class a_2 {
  /**
   * Returns null when the context is null, the segment or key is blank, the stored string is blank
   * (the lookup default is ""), or decoding throws.
   */
  public static String a(Context context, String segmentName, String key) {
    if (context != null) {
      if (!ActivityLauncher.isBlank(segmentName) && !ActivityLauncher.isBlank(key)) {
        try {
          String str = context.getSharedPreferences(segmentName, 0).getString(key, "");
          if (ActivityLauncher.isBlank(str)) {
            return null;
          }
          return StorageCodec.decode(StorageCodec.defaultKey(), str);
        } catch (Throwable throwable) {
          return null;
        }
      }
      return null;
    }
    return null;
  }
  
  public static String a(String name, String key) {
    // Both JSON methods lock on the class, so a read never interleaves with the writer's
    // steps.
    synchronized (a_2.class) {
      if (!ActivityLauncher.isBlank(name)) {
        if (ActivityLauncher.isBlank(key))
          return null; 
        try {
          String stored = ActivityLauncher.readStoredValue(name);
          if (ActivityLauncher.isBlank(stored))
            return null; 
          JSONObject jsonObject = new JSONObject(stored);
          // getString throws when the key is absent, so a missing entry lands in the catch and
          // returns null.
          String encoded = jsonObject.getString(key);
          return ActivityLauncher.isBlank(encoded) ? null : StorageCodec.decode(StorageCodec.defaultKey(), encoded);
        } catch (Throwable throwable) {
          return null;
        } 
      } 
    } 
    return null;
  }
  
  /**
   * Only this one key goes into the map, so other entries in the segment are left as they are; an
   * encode failure is swallowed and nothing is written.
   */
  public static void a(Context context, String segmentName, String key, String value) {
    if (!ActivityLauncher.isBlank(segmentName) && !ActivityLauncher.isBlank(key) && context != null)
      try {
        value = StorageCodec.encode(StorageCodec.defaultKey(), value);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(key, value);
        ActivityLauncher.putPreferences(context, segmentName, hashMap);
      } catch (Throwable throwable) {} 
  }
  
  public static void a(String name, String key, String value) {
    synchronized (a_2.class) {
      if (!ActivityLauncher.isBlank(name)) {
        if (ActivityLauncher.isBlank(key))
          return; 
        try {
          String stored = ActivityLauncher.readStoredValue(name);
          JSONObject jsonObject = new JSONObject();
          // If the stored text is not valid JSON, it is replaced by an empty object, so that
          // copy's other keys are lost on this write.
          if (ActivityLauncher.isNotBlank(stored))
            try {
              jsonObject = new JSONObject(stored);
            } catch (Exception exception) {
              jsonObject = new JSONObject();
            } 
          // put replaces any earlier value under the same key, so writing a key twice keeps only
          // the latest encoded value.
          jsonObject.put(key, StorageCodec.encode(StorageCodec.defaultKey(), value));
          String json = jsonObject.toString();
          // The updated JSON is written back to the stored copies: the system property and the
          // external file.
          try {
            System.setProperty(name, json);
          } catch (Throwable throwable) {}
          if (ActivityLauncher.isExternalStorageAvailable()) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(".SystemConfig");
            stringBuilder.append(File.separator);
            stringBuilder.append(name);
            String path = stringBuilder.toString();
            try {
              if (ActivityLauncher.isExternalStorageAvailable()) {
                File file = new File(Environment.getExternalStorageDirectory(), path);
                // The folder is made on the first write, and the file is replaced whole.
                file.getParentFile().mkdirs();
                FileWriter writer = new FileWriter(file);
                writer.write(json);
                writer.close();
              } 
            } catch (Exception exception) {}
          } 
        } catch (Throwable throwable) {}
      } 
    } 
  }
}
