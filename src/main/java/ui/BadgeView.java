/*
 * Abstract contract for badge bindings: the four setters are the only way to pass values in, and
 * each subclass decides what they change on screen.
 */
package ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of an included text badge (a profile item, the date of the last video chat): its
 * background colour, its text colour, and its text.
 */
public abstract class BadgeView extends ViewDataBinding {

    /**
     * Passes the binding component, the root and the observed-field count straight to
     * ViewDataBinding.
     */
    protected BadgeView(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setBgColor(int bgColor);

    public abstract void setTextColor(int textColor);

    public abstract void setText(String text);

    /** Whether the drop-down button that this include also serves shows its open state. */
    public abstract void setIsOpen(Boolean isOpen);
}
