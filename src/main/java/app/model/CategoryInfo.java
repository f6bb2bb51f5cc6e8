/*
 * A category entry; every field starts empty except iconRes, which defaults to 0.
 */
package app.model;

public class CategoryInfo {
  public String id = "";
  public String parentId = "";
  public String name = "";
  public String icon = "";
  public int iconRes;
  public String linkUrl = "";
  public String badge = "";
}
