/*
 * Configure a Downloader with the setters, then call download() on a worker thread, as
 * DownloadTask does. Bytes stream into a ".part" file, which is renamed onto savePath only after
 * the body has been read completely, so savePath never holds a partial download. Progress and both
 * callbacks are posted to the main looper, and both callbacks receive savePath.
 */
package lib.update.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lib.update.download.listener.DownloadListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL to a file. Progress and the end are reported on the main thread.
 */
public class Downloader {
    /** The client downloads go through; the application sets it at start. */
    public static OkHttpClient httpClient;

    private final String url;
    /**
     * Must be set before download(), because new File(null) throws a NullPointerException.
     */
    private String savePath;
    private boolean overwrite;
    private DownloadListener progressListener;
    private DownloadCallback onSuccess;
    private DownloadCallback onFailure;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Downloader(String url) {
        this.url = url;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public void setProgressListener(DownloadListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setOnSuccess(DownloadCallback onSuccess) {
        this.onSuccess = onSuccess;
    }

    public void setOnFailure(DownloadCallback onFailure) {
        this.onFailure = onFailure;
    }

    /** Blocks until the file is saved or the download fails; run it off the main thread. */
    public void download() {
        File target = new File(savePath);
        // An existing file with overwrite off counts as success and makes no request.
        if (target.exists() && !overwrite) {
            report(onSuccess);
            return;
        }
        // For example, savePath ".../cache/app.apk" gives "app.apk.part" in tempDir, or beside the
        // target when tempDir is null.
        File temp = new File(UpdateFiles.tempDir != null ? UpdateFiles.tempDir : target.getParent(), target.getName() + ".part");
        temp.getParentFile().mkdirs();
        target.getParentFile().mkdirs();
        OkHttpClient client = httpClient != null ? httpClient : new OkHttpClient();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status is routed through the catch block, so it ends in onFailure.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            long length = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long read = 0;
                long shown = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    // one report per tenth of a percent
                    if (progressListener != null && length > 0 && read * 1000 / length != shown) {
                        shown = read * 1000 / length;
                        // read keeps changing, so a final copy is handed to the posted lambda.
                        final long done = read;
                        mainHandler.post(() -> progressListener.onProgress(done, length, done * 100.0 / length));
                    }
                }
            }
            // The old target is deleted first because renameTo may not replace an existing file. A
            // failure at either step is treated like a network error.
            if ((target.exists() && !target.delete()) || !temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            report(onSuccess);
        } catch (IOException e) {
            // The partial file is removed so that the next attempt starts clean.
            temp.delete();
            report(onFailure);
        }
    }

    private void report(DownloadCallback callback) {
        if (callback != null) {
            // A null callback means that outcome is silently dropped.
            mainHandler.post(() -> callback.onResult(savePath));
        }
    }
}
