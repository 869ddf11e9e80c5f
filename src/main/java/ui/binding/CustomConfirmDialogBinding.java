/*
 * Binds a confirm dialog layout onto the ok, cancel, container, icon, title and message fields of
 * DialogButtonsBinding, with no variables. mapBindings fills seven slots, with the root at 0. The
 * constructor casts slots 1 to 6 into the parent and triggers a first bind, and the bind itself
 * only clears the dirty value.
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

public class CustomConfirmDialogBinding extends DialogButtonsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Six ids plus the root slot give the array size of 7 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRootLayout;

    static {
        sViewsWithIds.put(ViewIds.messageText, 1);
        sViewsWithIds.put(ViewIds.dialogIcon, 2);
        sViewsWithIds.put(ViewIds.dialogTitle, 3);
        sViewsWithIds.put(ViewIds.dialogContainer, 4);
        sViewsWithIds.put(ViewIds.okButton, 5);
        sViewsWithIds.put(ViewIds.cancelButton, 6);
    }

    public CustomConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CustomConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is ok, cancel, container, icon, title, message. So slot 5 (okButton) is ok,
        // slot 6 (cancelButton) cancel, and slot 1 (messageText) message.
        super(bindingComponent, root, 0, (Button) bindings[5], (Button) bindings[6], (ConstraintLayout) bindings[4], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then tags the root as owned by
        // this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero means a bind is still owed. The lock pairs with the writes in invalidateAll and
        // executeBindings.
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
        // Accepts any variable without storing it.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
