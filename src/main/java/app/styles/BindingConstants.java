/*
 * Holds three int flag constants with the values zero, six and twenty-eight.
 */
package app.styles;

public abstract class BindingConstants {

  public static final int FLAG_NONE = 0;
  public static final int FLAG_SIX = 6;
  public static final int FLAG_TWENTY_EIGHT = 28;
}
