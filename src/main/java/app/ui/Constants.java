/*
 * Holds a success code constant of 0 and two mutable static ints shared across the process.
 */
package app.ui;

public class Constants {
  public static final int SUCCESS_CODE = 0;
  public static int flag;
  public static int code;
}
