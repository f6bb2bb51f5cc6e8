/*
 * Delivers a parsed JSON reply, or an integer status on failure.
 */
package app.update;

import com.alibaba.fastjson.JSONObject;

public interface ResultCallback {
    void onSuccess(JSONObject response);

    void onFailure(int statusCode);
}
