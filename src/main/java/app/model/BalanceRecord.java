/*
 * Holds one balance record as text fields that start empty, not null.
 */
package app.model;

public class BalanceRecord {
  public String title = "";
  public String time = "";
  public String type = "";
  public String amount = "";
  public String orderNumber = "";
  public String remark = "";
  public String status = "";
}
