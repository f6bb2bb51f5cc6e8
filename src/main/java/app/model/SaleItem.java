/*
 * A sale entry's fields; every one, price and sale count included, is a String starting empty.
 */
package app.model;

public class SaleItem {
  public String id = "";
  public String productId = "";
  public String productName = "";
  public String imageUrl = "";
  public String price = "";
  public String saleCount = "";
  public String icon = "";
  public String nickname = "";
}
