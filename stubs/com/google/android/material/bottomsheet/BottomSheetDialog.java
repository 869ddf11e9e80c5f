// Stand-in for Material's BottomSheetDialog: a plain Dialog showing its content view; its behaviour keeps the sheet settings, with no sliding.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

public class BottomSheetDialog extends Dialog {
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    private final BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();

    /** The sheet's behaviour (its peek height, offset and state), kept for the dialog's life. */
    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }
}
