/*
 * Binds a purchase dialog layout that has no variables. mapBindings collects six views by id, plus
 * the root, into an array, and the constructor hands them to the parent as typed fields. Rebinding
 * tracks a single dirty value: invalidateAll sets it, executeBindings clears it, and no view is
 * written during a bind.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import o7.ViewIds;

public class AutoBoostBillingDialogBinding extends PurchaseDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 holds the root, so six
     * ids need an array of 7.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding reports pending work before its first bind.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    static {
        sViewsWithIds.put(ViewIds.container, 1);
        sViewsWithIds.put(ViewIds.labelText, 2);
        sViewsWithIds.put(ViewIds.coverImage, 3);
        sViewsWithIds.put(ViewIds.itemList, 4);
        sViewsWithIds.put(ViewIds.actionButton, 5);
        sViewsWithIds.put(ViewIds.contentLayout, 6);
    }

    public AutoBoostBillingDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AutoBoostBillingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go up in the parent's constructor order. For example, slot 3 (coverImage) is the
        // ImageView argument and slot 5 (actionButton) the Button.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (Button) bindings[5], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[6], (RecyclerView) bindings[4], (TextView) bindings[2]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done, then setRootTag marks the root as belonging
        // to this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the binding's own lock, which invalidateAll and executeBindings
        // also take, so a flag set on another thread is not lost.
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value but stores nothing, so setting a variable has no
        // effect on the views.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
