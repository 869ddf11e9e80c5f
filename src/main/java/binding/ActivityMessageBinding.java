/*
 * Data binding with nothing to observe or bind: it never reports pending work and returns false
 * for every variable id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import generated.LayoutIds;

/**
 * Binding of activity_message: its root is the fragment container; the layout has no variables.
 */
public class ActivityMessageBinding extends ViewDataBinding {

    public ActivityMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable fields watched, so no field listeners are ever
        // registered.
        super(bindingComponent, root, 0);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's layout attributes are not
        // resolved against a parent and the caller must attach the view.
        return new ActivityMessageBinding(DataBindingUtil.getDefaultComponent(),
                inflater.inflate(LayoutIds.ACTIVITY_MESSAGE, null, false));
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
