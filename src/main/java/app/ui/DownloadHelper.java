/*
 * Holds a Context, a URL and the system DownloadManager, and derives a per-version APK file name
 * once when the class loads. parseVersionCode turns a dotted three-part version string into a
 * single long that can be compared numerically.
 */
package app.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

public class DownloadHelper {
  public static final String fileName;
  public Context context = null;
  public String url = "";
  public DownloadManager downloadManager;

  public long downloadId;

  static {
    // Runs once at class load, so Utils.getApp() must already return the application. A blank
    // package name or a failed lookup leaves versionCode at -1, giving 'sampleapp-1.apk'.
    String packageName = Utils.getApp().getPackageName();
    boolean blankName = StringUtils.isSpace(packageName);
    int versionCode = -1;
    if (!blankName) {
      try {
        PackageInfo packageInfo = Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
        if (packageInfo != null) {
          versionCode = packageInfo.versionCode;
        }
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }
    fileName = "sampleapp" + versionCode + ".apk";
  }

  public DownloadHelper(Context context, String url) {
    this.context = context;
    this.url = url;
    downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
  }

  public static long parseVersionCode(String version) {
    long versionCode = 0L;
    try {
      String[] versionItems = version.split("\\.");
      // Packs major, minor and patch at factors of 10^12, 10^6 and 1, so '1.2.3' becomes
      // 1000002000003, and parts up to 999999 keep their order. Fewer than three parts, a null
      // string or a non-numeric part land in the catch and give 0; a fourth part is ignored.
      double ratio = 1000000L;
      versionCode = (long) (Double.parseDouble(versionItems[0]) * ratio * ratio)
        + (long) (Double.parseDouble(versionItems[1]) * ratio) + (long) Double.parseDouble(versionItems[2]);
    } catch (Exception e) {
    }
    return versionCode;
  }
}
