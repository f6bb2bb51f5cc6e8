/*
 * A goods entry's fields, all Strings that start empty rather than null. Prices, stock, sales and
 * the image width and height are kept as text too.
 */
package app.model;

public class GoodsItem {
  public String id = "";
  public String title = "";
  public String subTitle = "";
  public String imageUrl = "";
  public String originalPrice = "";
  public String membershipPrice = "";
  public String adoptPrice = "";
  public String claimStatus = "";
  public String stock = "";
  public String sale = "";
  public String width = "";
  public String height = "";
  public String seckillFlag = "";
}
