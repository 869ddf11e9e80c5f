/*
 * Connects the auto-boost billing row to ProductItemBinding: the public constructor has
 * ViewDataBinding.mapBindings gather four views, the root at slot 0 and three id-mapped views at
 * slots 1 to 3, and the private constructor casts them and hands them on. A dirty flag guarded by
 * this object's lock records pending work. invalidateAll sets the flag and asks for a rebind, and
 * executeBindings clears it without touching any view.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import o7.ViewIds;

/**
 * Binding of item_auto_boost_billing with no variables; it maps three views into ProductItemBinding.
 */
public class ItemAutoBoostBillingBinding extends ProductItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers put here must match the array indexes that the private constructor casts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    static {
        sViewsWithIds.put(ViewIds.containerContents, 1);
        sViewsWithIds.put(ViewIds.txtProductName, 2);
        sViewsWithIds.put(ViewIds.price, 3);
    }

    public ItemAutoBoostBillingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAutoBoostBillingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ProductItemBinding takes price before name, so slot 3 is passed before slot 2.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag leaves it free for setRootTag to store this binding on it.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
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
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
