// Stand-in for androidx.core.view.ViewCompat (androidx.core:core).
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    public static final int LAYOUT_DIRECTION_LTR = View.LAYOUT_DIRECTION_LTR;
    public static final int LAYOUT_DIRECTION_RTL = View.LAYOUT_DIRECTION_RTL;

    protected ViewCompat() {
    }

    public static int generateViewId() {
        return View.generateViewId();
    }
}
