/*
 * Gson TypeToken that captures the generic type List<String>, letting Gson read a JSON array back
 * as a list of strings.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class StringListTypeToken extends TypeToken<List<String>> {
  public StringListTypeToken(PreferenceStore preferenceStore) {
  }
}
