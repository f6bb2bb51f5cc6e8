/*
 * Label, value and unit strings, empty by default and Serializable for Java serialization.
 */
package app.model;

import java.io.Serializable;

public class SerializableTripleInfo implements Serializable {
  public String label = "";
  public String value = "";
  public String unit = "";
}
