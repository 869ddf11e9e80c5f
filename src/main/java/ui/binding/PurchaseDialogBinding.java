/*
 * Base binding for the purchase dialog, whose six views the constructor sets once and callers then
 * read directly. inflate builds it with no parent and no binding component. It always returns an
 * AutoBoostBillingDialogBinding, so that subclass decides which views of the inflated layout fill
 * the fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.R;

/**
 * Binding of purchase_dialog (InappPurchaseDialog), made by AutoBoostBillingDialogBinding: the
 * close image, the purchase button, the loading cover, the content, the product list and its label.
 */
public abstract class PurchaseDialogBinding extends ViewDataBinding {
    public final ImageView btnClose;
    public final Button btnPurchase;
    public final ConstraintLayout containerLoading;
    public final ConstraintLayout contentLayout;
    public final RecyclerView rvProducts;
    public final TextView labelText;

    protected PurchaseDialogBinding(Object bindingComponent, View root, int localFieldCount, ImageView btnClose, Button btnPurchase,
                                    ConstraintLayout containerLoading, ConstraintLayout contentLayout, RecyclerView rvProducts, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnPurchase = btnPurchase;
        this.containerLoading = containerLoading;
        this.contentLayout = contentLayout;
        this.rvProducts = rvProducts;
        this.labelText = labelText;
    }

    public static PurchaseDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is inflated detached, and the layout parameters on the
        // layout's root element are not applied until something adds it to a container.
        return new AutoBoostBillingDialogBinding(null, inflater.inflate(R.layout.purchase_dialog, null, false));
    }
}
