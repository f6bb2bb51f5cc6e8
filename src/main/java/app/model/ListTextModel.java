/*
 * Four text fields start as empty strings, while the items list starts null.
 */
package app.model;

import java.util.List;

public class ListTextModel {
  public String title = "";
  public String subtitle = "";
  public String code = "";
  public String remark = "";

  public List<String> items;
}
