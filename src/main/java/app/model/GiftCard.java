/*
 * A gift card's fields, all Strings that start empty rather than null, so an unset one reads as
 * empty text. Being Serializable, a card can travel as an Intent or Bundle extra.
 */
package app.model;

import java.io.Serializable;

public class GiftCard implements Serializable {
  public String id = "";
  public String cardNo = "";
  public String cardName = "";
  public String cardPic = "";
  public String faceValue = "";
  public String balance = "";
  public String withdrawMoney = "";
  public String activationStatus = "";
  public String transferStatus = "";
  public String transferPhoneNumber = "";
  public String checkStatus = "";
  public String checkRemark = "";
  public String sourceType = "";
}
