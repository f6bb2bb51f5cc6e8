/*
 * A favourite entry's fields, each a String that starts empty rather than null.
 */
package app.model;

public class FavoriteItem {
  public String productId = "";
  public String productType = "";
  public String agentSaleId = "";
  public String name = "";
  public String pic = "";
  public String price = "";
  public String status = "";
}
