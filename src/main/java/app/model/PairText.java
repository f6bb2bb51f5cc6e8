/*
 * Name-value string pair whose no-arg constructor sets both fields to empty strings.
 */
package app.model;

public class PairText {
  public String name;
  public String value;

  public PairText(){
    name="";
    value="";
  }
}
