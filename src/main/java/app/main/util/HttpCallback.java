package app.main.util;

import app.update.ResultCallback;

/**
 * The response callback of HttpUtil: ResultCallback.
 */
public interface HttpCallback extends ResultCallback {
}
