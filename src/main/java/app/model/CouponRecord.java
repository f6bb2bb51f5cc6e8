/*
 * One coupon record row, with all five fields held as text and starting empty.
 */
package app.model;

public class CouponRecord {
  public String name = "";
  public String rule = "";
  public String type = "";
  public String status = "";
  public String amount = "";
}
