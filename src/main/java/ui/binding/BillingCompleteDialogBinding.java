/*
 * Binds a completion dialog layout onto the five views declared by ActionBarBinding, with no
 * variables of its own. mapBindings fills a six-slot array, with the root at slot 0 and the id'd
 * views at 1 to 5. The constructor casts these into the parent's fields and then calls
 * invalidateAll. A bind only resets the dirty value.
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

import o7.ViewIds;

public class BillingCompleteDialogBinding extends ActionBarBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here decide which view lands in which parent field. Changing one without
     * changing the cast in the constructor would give a wrong view or a ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    static {
        sViewsWithIds.put(ViewIds.container, 1);
        sViewsWithIds.put(ViewIds.actionIcon, 2);
        sViewsWithIds.put(ViewIds.actionTitle, 3);
        sViewsWithIds.put(ViewIds.actionMessage, 4);
        sViewsWithIds.put(ViewIds.confirmButton, 5);
    }

    public BillingCompleteDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BillingCompleteDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is confirm, container, icon, title, message, so slot 5 (confirmButton) goes
        // first and slot 1 (container) second.
        super(bindingComponent, root, 0, (Button) bindings[5], (ConstraintLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the initial -1, counts as pending.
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
        // Reports every variable as accepted, although nothing is kept.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
