package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;

/**
 * Binding of purchase_dialog (InappPurchaseDialog): the close text, the product list, the
 * purchase button and the loading cover. The layout binds no variables.
 */
public class PurchaseDialogBinding extends ViewDataBinding {
    public final TextView btnClose;
    public final RecyclerView rvProducts;
    public final Button btnPurchase;
    public final View containerLoading;

    protected PurchaseDialogBinding(View root) {
        super(null, root, 0);
        this.btnClose = root.findViewById(R.id.btnClose);
        this.rvProducts = root.findViewById(R.id.rvProducts);
        this.btnPurchase = root.findViewById(R.id.btnPurchase);
        this.containerLoading = root.findViewById(R.id.containerLoading);
    }

    public static PurchaseDialogBinding inflate(LayoutInflater inflater) {
        return new PurchaseDialogBinding(inflater.inflate(R.layout.purchase_dialog, null, false));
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
