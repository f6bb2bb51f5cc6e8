/*
 * Callback pair: a progress value with a vip flag, and a status flag with a notice count.
 */
package app.api;

public interface JsCallbacks {
    void onProgress(int progress, boolean vip);

    void onStatus(boolean status, int myNotices);
}
