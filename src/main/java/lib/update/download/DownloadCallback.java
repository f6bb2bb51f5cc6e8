package lib.update.download;

/** Told the save path when a download ends, once on success or once on failure. */
public interface DownloadCallback {
    void onResult(String path);
}
