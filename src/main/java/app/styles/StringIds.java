package app.styles;

/**
 * String resource ids in ascending order; non-final, so callers read them at runtime instead of
 * inlining them.
 */
public abstract class StringIds {

  public static  int stringIdA = 2131951815;
  public static  int stringIdB = 2131951953;
  public static  int stringIdC = 2131951954;
  public static  int stringIdD = 2131951958;
  public static  int stringIdE = 2131952865;
  public static  int stringIdF = 2131952869;
  public static  int stringIdG = 2131952875;
  public static  int stringIdH = 2131952879;
  public static  int stringIdI = 2131952880;
  public static  int stringIdJ = 2131952881;
}
