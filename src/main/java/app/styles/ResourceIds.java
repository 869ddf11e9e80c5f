package app.styles;

/**
 * Drawable resource ids in non-final statics, read at each access.
 */
public abstract class ResourceIds {

  public static  int drawableIdA = 2131231472;
  public static int drawableIdB = 2131231473;
  public static      int drawableIdC = 2131231573;
  public static int drawableIdD = 2131232023;
  public static int drawableIdE = 2131232085;
}
