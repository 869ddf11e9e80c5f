package app.styles;

/**
 * Non-final static, so callers read the field instead of inlining it.
 */
public abstract class ThemeAttrIds {

  public static  int themeAttrId = 2130771981;
}
