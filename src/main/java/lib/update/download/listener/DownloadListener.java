package lib.update.download.listener;

/** Progress of a download; progress is a percentage from 0 to 100. */
public interface DownloadListener {
    void onProgress(long readBytes, long contentLength, double progress);
}
