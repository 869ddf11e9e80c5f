/*
 * Holds three layout ids as public static int fields that are not final.
 */
package app.styles;

public abstract class LayoutIds2 {

  public static  int layoutIdA = 2131558430;
  public static int layoutIdB = 2131558511;
  public static int layoutIdC = 2131558534;
}
