package app.styles;

import com.zaldebex.global.R;

/**
 * Non-final static, so callers read the field instead of inlining it.
 */
public abstract class ThemeAttrIds {

  public static  int themeAttrId = 2130771981;

    // Named by the code that reads them.
    public static int record_animation = R.anim.record_animation;
}
