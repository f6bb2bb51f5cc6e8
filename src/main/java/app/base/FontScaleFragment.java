/*
 * Fragment base that undoes the system font-size setting: when a configuration change arrives with
 * a font scale other than 1, it resets the fragment's Resources configuration to defaults before
 * the normal handling runs.
 */
package app.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class FontScaleFragment extends Fragment {
  @Override
  public void onConfigurationChanged(final Configuration newConfig) {
    // 重置字体大小
    if (newConfig.fontScale != 1) {
      final Resources res = super.getResources();
      final Configuration config = new Configuration();
      config.setToDefaults();
      res.updateConfiguration(config, res.getDisplayMetrics());
    }
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
