/*
 * Title and subtitle start empty, while the CartProduct items list starts null.
 */
package app.model;

import java.util.List;

public class ListWrapper {
  public String title = "";
  public String subtitle = "";
  public List<CartProduct> items;
}
