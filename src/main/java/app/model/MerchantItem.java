/*
 * A merchant entry's fields, each a String starting empty rather than null.
 */
package app.model;

public class MerchantItem {
  public String level = "";
  public String avatarUrl = "";
  public String userName = "";
  public String recordTime = "";
  public String shopFlag = "";
  public String memberFlag = "";
}
