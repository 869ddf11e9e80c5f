package app.styles;

import com.zaldebex.global.R;

/**
 * View resource ids in non-final statics, read at each access.
 */
public abstract class ViewIds {

  public static int viewIdA = 2131362118;
  public static  int viewIdB = 2131362340;
  public static  int viewIdC = 2131363145;

    // Named by the code that reads them.
    public static int previewContainer = R.id.previewContainer;
    public static int record_button = R.id.record_button;
}
