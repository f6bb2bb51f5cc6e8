/*
 * Title, subtitle and footer start null, while code, remark and note start empty.
 */
package app.model;

public class TextModel {
  public String title;
  public String subtitle;
  public String code = "";
  public String remark = "";
  public String note = "";

  public String footer;
}
