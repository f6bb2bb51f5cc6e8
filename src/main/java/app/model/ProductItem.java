/*
 * A product entry's fields, each a String starting empty rather than null.
 */
package app.model;

public class ProductItem {
  public String id = "";
  public String title = "";
  public String imageUrl = "";
  public String price = "";
  public String unit = "";
  public String time = "";
  public String total = "";
}
