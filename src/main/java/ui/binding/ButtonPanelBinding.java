/*
 * Declares the view fields and the DialogButton view model slot shared by button-panel layouts,
 * and inflates that layout. A subclass supplies the views to the constructor and implements
 * setViewModel. Its executeBindings reads mViewModel to fill the buttons.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import o7.LayoutIds;
import app.ui.permission.DialogButton;

public abstract class ButtonPanelBinding extends ViewDataBinding {
    public final LinearLayout buttonRow;
    public final ImageView icon;
    public final ConstraintLayout panel;
    public final Button primaryButton;
    public final Button secondaryButton;
    /**
     * Written only by a subclass's setViewModel and read during executeBindings; it may be null.
     */
    protected DialogButton mViewModel;

    /**
     * Implementations must mark the binding dirty and request a rebind so the new model reaches
     * the views.
     */
    public abstract void setViewModel(DialogButton viewModel);

    protected ButtonPanelBinding(Object bindingComponent, View root, int localFieldCount, Button primaryButton, Button secondaryButton, ConstraintLayout panel, LinearLayout buttonRow, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.panel = panel;
        this.buttonRow = buttonRow;
        this.icon = icon;
    }

    public static ButtonPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent; the caller attaches the root.
     */
    public static ButtonPanelBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.buttonPanel, null, false, bindingComponent);
    }
}
