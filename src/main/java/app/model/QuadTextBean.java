/*
 * Title, subtitle, code and remark are strings that all start empty.
 */
package app.model;

public class QuadTextBean {
  public String title = "";
  public String subtitle = "";
  public String code = "";
  public String remark = "";
}
