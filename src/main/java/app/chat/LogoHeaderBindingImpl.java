/*
 * Binds the logo header layout, which has no expressions. The constructor clears the root's plain
 * tag and registers this binding on the root, and every hook is a no-op or returns false.
 */
package app.chat;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of include_logo_header: the common_ui mapper makes it for the tag
 * "layout/include_logo_header_0" when a screen's binding includes that layout. It binds no expression of its own.
 */
public class LogoHeaderBindingImpl extends LogoHeaderBinding {
    public LogoHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so setting any variable through the generic path has no
        // effect.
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
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
