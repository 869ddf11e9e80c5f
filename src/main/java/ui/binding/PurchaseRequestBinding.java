/*
 * Wraps the inflated remove-ad dialog layout in a ViewDataBinding that does no binding work.
 * inflate creates the root detached from any parent, and the constructor passes it on with no
 * component and zero observed fields. Every binding hook is empty or returns false, so
 * hasPendingBindings never reports work and setVariable accepts no variable.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.R;

/**
 * Binding of fragment_remove_ad_dialog (PurchaseRequest, the reward-ad dialog): an empty frame
 * behind the full-screen ad. The dialog looks up no views and the layout binds no variables.
 */
public class PurchaseRequestBinding extends ViewDataBinding {

    protected PurchaseRequestBinding(View root) {
        super(null, root, 0);
    }

    public static PurchaseRequestBinding inflate(LayoutInflater inflater) {
        return new PurchaseRequestBinding(inflater.inflate(R.layout.fragment_remove_ad_dialog, null, false));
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
