/*
 * Like ResultCallback, plus onError for a code and a message.
 */
package app.update;

import com.alibaba.fastjson.JSONObject;

public interface DetailedCallback {
    void onSuccess(JSONObject response);

    void onFailure(int statusCode);

    void onError(int code, String message);
}
