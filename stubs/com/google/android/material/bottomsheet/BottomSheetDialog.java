// Stand-in for Material's BottomSheetDialog: a plain Dialog showing its content view along the bottom of a window that
// takes the screen, at the height the content wraps; its behaviour keeps the sheet settings, with no sliding.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetDialog extends Dialog {
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * No view is attached, so setState here never moves or hides the sheet.
     */
    private final BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();

    /** The sheet's behaviour (its peek height, offset and state), kept for the dialog's life. */
    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }
}
