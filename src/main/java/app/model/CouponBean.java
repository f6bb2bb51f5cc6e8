/*
 * A coupon, Serializable so it can be put into an Intent or Bundle; giveType is its only numeric
 * field and defaults to 0.
 */
package app.model;

import java.io.Serializable;

public class CouponBean implements Serializable {
  public String id = "";
  public String title = "";
  public String amount = "";
  public String minSpend = "";
  public String startDate = "";
  public String endDate = "";
  public String status = "";
  public int giveType;
}
