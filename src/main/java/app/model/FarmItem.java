/*
 * A farm order entry. Every text field starts empty except waitDays, which starts null. inviteFarm
 * and posterEnabled default to false. Day counts and targets are held as text.
 */
package app.model;

public class FarmItem {
  public String detailId = "";
  public String clId = "";
  public String orderId = "";
  public String productName = "";
  public String imageUrl = "";
  public String totalDays = "";
  public String remainDays = "";
  public String waitDays;
  public String targetCount = "";
  public boolean inviteFarm;
  public String status = "";
  public String notice = "";
  public String timeText = "";
  public boolean posterEnabled;
  public String posterFlag = "";
  public String alertContent = "";
}
