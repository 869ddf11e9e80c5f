/*
 * Holds the public text and divider views of the dialog layout and the current
 * ConfirmDialogFragment. A subclass resolves the views, passes them here, and implements
 * setViewModel and the binding logic.
 */
package app.ui.trim;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog3.ConfirmDialogFragment;

public abstract class TrimBindingBase extends ViewDataBinding {

    /**
     * Written only by the subclass's setViewModel; null until that call.
     */
    protected ConfirmDialogFragment mViewModel;
    public final TextView initialText;
    public final TextView endText;
    public final TextView titleView;
    public final View divider;

    protected TrimBindingBase(Object bindingComponent, View root, int localFieldCount
            , TextView initialText, TextView endText, TextView titleView, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.initialText = initialText;
        this.endText = endText;
        this.titleView = titleView;
        this.divider = divider;
    }

    /**
     * Implementations accept null; the texts are then bound as null.
     */
    public abstract void setViewModel(@Nullable ConfirmDialogFragment viewModel);
}
