/*
 * Name-value string pair whose no-arg constructor sets both fields to empty strings.
 */
package app.model;

public class PairTextBean {
  public PairTextBean(){
    name="";value="";
  }
  public String name;
  public String value;
}
