// Stand-in for Material's BottomSheetDialog: a plain Dialog showing its content view; no sheet behaviour or sliding.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;

public class BottomSheetDialog extends Dialog {
    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
