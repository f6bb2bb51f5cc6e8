/*
 * One bill entry, all text fields initialised empty rather than null.
 */
package app.model;

public class BillItem {
  public String type = "";
  public String channel = "";
  public String status = "";
  public String time = "";
  public String amount = "";
  public String balance = "";
}
