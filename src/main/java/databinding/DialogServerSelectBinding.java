/*
 * Looks up the server spinner and the logout button once by id. The layout has nothing to observe,
 * so the binding's update methods are empty.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.R;

/**
 * Binding of dialog_server_select: the server list and the logout button that ServerSelectDialog
 * looks up. The layout binds no variables.
 */
public class DialogServerSelectBinding extends ViewDataBinding {
    public final Spinner spinnerServerList;
    public final Button btnLogout;

    protected DialogServerSelectBinding(View root) {
        // No binding component and zero observed fields.
        super(null, root, 0);
        this.spinnerServerList = root.findViewById(R.id.spinnerServerList);
        this.btnLogout = root.findViewById(R.id.btnLogout);
    }

    public static DialogServerSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so layout params come from the parent, and added by hand only when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_server_select, parent, false);
        if (attachToParent) parent.addView(view);
        return new DialogServerSelectBinding(view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Never pending, so executePendingBindings has nothing to run.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
