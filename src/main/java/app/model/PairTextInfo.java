/*
 * Name-value string pair with both fields initialized to empty strings.
 */
package app.model;

public class PairTextInfo {
  public String name = "";
  public String value = "";
}
