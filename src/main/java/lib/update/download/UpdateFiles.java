package lib.update.download;

import android.content.Context;

import java.io.File;

/**
 * Where the downloader keeps its files; the application fills these in at start.
 */
public final class UpdateFiles {
    public static Context context;
    /** The app's external files folder, ending in "/". */
    public static String rootDir;
    /** Partial downloads. */
    public static String tempDir;
    /** Finished downloads, such as the update APK. */
    public static String cacheDir;

    private UpdateFiles() {
    }

    /** Deletes everything inside dir, keeping dir itself. */
    public static void clearDir(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearDir(file);
            }
            file.delete();
        }
    }
}
