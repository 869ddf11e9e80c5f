/*
 * Binds a warning dialog layout onto ProfileCardBinding's eight fields. There are no variables,
 * and a bind only resets the dirty value. mapBindings places the root at slot 0 and the id'd views
 * at 1 to 8, and the constructor casts them into the parent's argument order. The constructor then
 * calls invalidateAll.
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

public class UserWarnDialogBinding extends ProfileCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight ids plus the root slot give the array size of 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    static {
        sViewsWithIds.put(ViewIds.container, 1);
        sViewsWithIds.put(ViewIds.panel, 2);
        sViewsWithIds.put(ViewIds.avatarImage, 3);
        sViewsWithIds.put(ViewIds.rightLayout, 4);
        sViewsWithIds.put(ViewIds.statusText, 5);
        sViewsWithIds.put(ViewIds.leftLayout, 6);
        sViewsWithIds.put(ViewIds.nameText, 7);
        sViewsWithIds.put(ViewIds.button, 8);
    }

    public UserWarnDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private UserWarnDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order is button, container, panel, avatar, left, right, name, status. So slot 8
        // (button) comes first, slot 6 (leftLayout) becomes left and slot 4 (rightLayout) right.
        super(bindingComponent, root, 0, (Button) bindings[8], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ImageView) bindings[3], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[4], (TextView) bindings[7], (TextView) bindings[5]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag marks it as owned by this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is shared with invalidateAll and executeBindings, so reads see the latest flag.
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
            // Setting 1 makes hasPendingBindings true until executeBindings runs.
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
        // Any variable is reported as set, but nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
