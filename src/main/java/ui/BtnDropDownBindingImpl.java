/*
 * Meets the badge contract with no effect: the setters, variables and rebinds all do nothing, so
 * the binding only ties itself to its root view.
 */
package ui;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of include_btn_drop_down: the common_ui mapper makes it for the tag
 * "layout/include_btn_drop_down_0" when a screen's binding includes that layout. It binds no expression of its own.
 */
public class BtnDropDownBindingImpl extends BadgeView {
    public BtnDropDownBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Clears the root's plain tag; setRootTag then stores this binding on the root under the
        // library's own key.
        root.setTag(null);
        setRootTag(root);
    }

    /** The placeholder layout holds no text or button view, so the badge's values change nothing it shows. */
    @Override
    public void setBgColor(int bgColor) {
    }

    @Override
    public void setTextColor(int textColor) {
    }

    @Override
    public void setText(String text) {
    }

    @Override
    public void setIsOpen(Boolean isOpen) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable is taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Never pending, and neither the constructor nor invalidateAll requests a rebind, so
        // executePendingBindings does nothing here.
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
