/*
 * One cart product line; price and quantity are text like the rest, and all start as empty
 * strings.
 */
package app.model;

public class CartProduct {
  public String cartId = "";
  public String productId = "";
  public String skuId = "";
  public String skuCode = "";
  public String skuName = "";
  public String name = "";
  public String imageUrl = "";
  public String price = "";
  public String quantity = "";
  public String label = "";
}
