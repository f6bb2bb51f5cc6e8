/*
 * Wraps a fastjson JSONObject in a public, mutable field set by the constructor.
 */
package app.model;

import com.alibaba.fastjson.JSONObject;

public class JsonHolder {
  public JsonHolder(JSONObject data) {
    this.json = data;
  }

  public JSONObject json;
}
