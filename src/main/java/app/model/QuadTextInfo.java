/*
 * Five strings that all start empty, with amounts and counts stored as text.
 */
package app.model;

public class QuadTextInfo {
  public String name = "";
  public String minAmount = "";
  public String validity = "";
  public String count = "";
  public String amount = "";
}
