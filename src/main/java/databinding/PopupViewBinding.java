/*
 * Inflates view_popup and wraps its root. With no views looked up and no variables, every binding
 * override does nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.R;

/**
 * Binding of view_popup, which PopupView inflates into itself. The layout has no views looked up
 * by id and binds no variables.
 */
public class PopupViewBinding extends ViewDataBinding {

    protected PopupViewBinding(View root) {
        // Zero observed fields, so nothing is ever rebound.
        super(null, root, 0);
    }

    public static PopupViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params; the view is added to it only when asked.
        View view = inflater.inflate(R.layout.view_popup, parent, false);
        if (attachToParent) parent.addView(view);
        return new PopupViewBinding(view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Never pending, so executePendingBindings has nothing to do.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
