package lib.update.download;

/** Runs a download on its own thread. */
public class DownloadTask implements Runnable {
    private final Downloader downloader;

    public DownloadTask(Downloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void run() {
        new Thread(downloader::download, "download").start();
    }
}
