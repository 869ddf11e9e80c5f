/*
 * Holds the ok and cancel buttons, container, icon, title and message of a dialog layout, and
 * inflates that layout through data binding. The constructor only stores the views a subclass
 * finds, so the fields never change after construction.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import o7.LayoutIds;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public final Button cancel;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView title;
    public final Button ok;
    public final TextView message;

    /**
     * The first two Button parameters are ok then cancel. Passing them swapped would compile and
     * wire each field to the other button.
     */
    protected DialogButtonsBinding(Object bindingComponent, View root, int localFieldCount, Button ok, Button cancel, ConstraintLayout container, ImageView icon, TextView title, TextView message) {
        super(bindingComponent, root, localFieldCount);
        this.ok = ok;
        this.cancel = cancel;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.message = message;
    }

    public static DialogButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching; the caller places the root. The
     * one-argument overload uses the default binding component.
     */
    public static DialogButtonsBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.dialogButtons, null, false, component);
    }
}
