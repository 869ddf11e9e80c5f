/*
 * Gives code a typed handle on the snackbar layout's message view: inflate builds the layout and
 * wraps its root, and the data-binding hooks below do nothing or report false, so nothing is ever
 * bound or refreshed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.R;

/**
 * Binding of snackbar_custom: the message text that CustomSnackbar fills. The layout binds no
 * variables.
 */
public class SnackbarCustomBinding extends ViewDataBinding {
    public final TextView tvMessage;

    public SnackbarCustomBinding(View root) {
        super(null, root, 0);
        this.tvMessage = root.findViewById(R.id.tvMessage);
    }

    public static SnackbarCustomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root rather than the parent, so the
        // constructor always wraps the snackbar view; when attachToParent is true, parent must be
        // non-null.
        View view = inflater.inflate(R.layout.snackbar_custom, parent, false);
        if (attachToParent) parent.addView(view);
        return new SnackbarCustomBinding(view);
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
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is refused, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
