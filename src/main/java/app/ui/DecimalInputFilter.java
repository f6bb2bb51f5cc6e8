/*
 * Android InputFilter that limits digits after the decimal point by cutting the incoming text once
 * the field already holds two. Returning null accepts the input unchanged.
 */
package app.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {
  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    try {
      // An empty source means a deletion, which is let through.
      if ("".equals(source.toString())) {
        return null;
      }
      String dValue = dest.toString();
      String[] splitArray = dValue.split("\\.");
      // Only edits to the right of an existing dot are limited; '3.' splits to one element, so the
      // first fraction digit is free.
      if (splitArray.length > 1 && dstart > dValue.indexOf('.')) {
        String dotSuffix = splitArray[1];
        int maxDecimals = 2;
        // diff is the current fraction length minus one. Typing '5' after '3.14' gives 2+1-2 = 1,
        // so subSequence(0, 0) is empty and the key is dropped, while '3.1' gives 0 and is
        // accepted.
        int diff = dotSuffix.length() + 1 - maxDecimals;
        if (diff > 0) {
          return source.subSequence(start, end - diff);
        }
      }
    } catch (Exception err) {
    }
    return null;
  }
}
