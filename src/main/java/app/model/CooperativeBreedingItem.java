/*
 * One breeding offer; days, price and participants are kept as text and start empty.
 */
package app.model;

public class CooperativeBreedingItem {
  public String id = "";
  public String title = "";
  public String description = "";
  public String imageUrl = "";
  public String days = "";
  public String price = "";
  public String participants = "";
}
