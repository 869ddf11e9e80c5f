package app.styles;

import com.zaldebex.global.R;

/**
 * Style resource ids, held in non-final statics like the other holders.
 */
public abstract class StyleIds {

  public static  int styleIdA = 2132017476;
  public static  int styleIdB = 2132017482;

    // Named by the code that reads them.
    public static int fragmentTheme = R.style.fragmentTheme;
}
