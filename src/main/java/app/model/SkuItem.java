/*
 * A SKU's fields, both prices included, as Strings that start empty.
 */
package app.model;

public class SkuItem {
  public String skuId = "";
  public String name = "";
  public String skuCode = "";
  public String price = "";
  public String vipPrice = "";
}
