/*
 * An entry's fields; image width, image height and view count are text as well, all starting
 * empty.
 */
package app.model;

public class WorthBuyingItem {
  public String id = "";
  public String title = "";
  public String userName = "";
  public String avatarFlag = "";
  public String imageUrl = "";
  public String imageWidth = "";
  public String imageHeight = "";
  public String viewCount = "";
}
