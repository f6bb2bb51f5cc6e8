/*
 * Wraps one named private SharedPreferences file and a single editor reused by every write.
 * saveList stores a string list as Gson JSON and commits synchronously, ignoring a null list.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

public class PreferenceStore {
  public SharedPreferences.Editor editor;
  public SharedPreferences preferences;

  public PreferenceStore(Context context, String name) {
    preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    editor = preferences.edit();
  }

  public void saveList(String key, List<String> data) {
    if (data == null) {
      return;
    }
    Gson gson = new Gson();
    String json = gson.toJson(data, data.getClass());
    editor.putString(key, json);
    editor.commit();
  }
}
