/*
 * Applies the primary value to both divider backgrounds and to the title's background tint, and
 * applies the secondary value to the title's text color. Each setter records its change as a dirty
 * bit and requests a rebind. executeBindings later takes and clears those bits and updates only
 * the views tied to them. The constructor clears the tags of the four located views and marks
 * everything dirty, so the first pass writes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.context.BindingAdapters;
import app.history.BindingVariables;

public class DividedRowBinding extends DateItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdToIndex = null;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private final android.view.View firstDivider;
    private final android.view.View secondDivider;

    public DividedRowBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root container, 1 the title, 2 and 3 the dividers, matching the
        // casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdToIndex));
    }
    private DividedRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each located view's tag is cleared once its slot is read, and setRootTag afterwards
        // stores this binding on the root view.
        this.container.setTag(null);
        this.firstDivider = (android.view.View) bindings[2];
        this.firstDivider.setTag(null);
        this.secondDivider = (android.view.View) bindings[3];
        this.secondDivider.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any pending 0x1 or 0x2 bits are replaced by
            // 0x4. Bit 0x4 lies in both masks that executeBindings tests (0x5 and 0x6), so the
            // next pass reapplies both values.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The argument is cast to Integer and unboxed, so null throws NullPointerException and a
        // non-Integer throws ClassCastException. An unknown id returns false.
        if (BindingVariables.primaryValue == variableId) {
            setPrimaryValue((java.lang.Integer) variable);
        }
        else if (BindingVariables.secondaryValue == variableId) {
            setSecondaryValue((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setPrimaryValue(int PrimaryValue) {
        this.mPrimaryValue = PrimaryValue;
        synchronized(this) {
            // The bit is set under the lock so it cannot interleave with executeBindings copying
            // and clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.primaryValue);
        super.requestRebind();
    }
    @Override
    public void setSecondaryValue(int SecondaryValue) {
        this.mSecondaryValue = SecondaryValue;
        synchronized(this) {
            // Bit 0x2 matches only mask 0x6. For example, flags of 0x2 skip the 0x5 block, so only
            // the title's text color is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.secondaryValue);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setter that runs during the pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int PrimaryValue = mPrimaryValue;
        int SecondaryValue = mSecondaryValue;

        // Mask 0x5 means a primary change (0x1) or a full refresh (0x4).
        if (((dirtyFlags & 0x5L) != 0)) {
            BindingAdapters.setBackgroundColorRes(this.firstDivider, PrimaryValue);
            BindingAdapters.setBackgroundColorRes(this.secondDivider, PrimaryValue);
            BindingAdapters.setBackgroundTintRes(this.titleView, PrimaryValue);
        }
        if (((dirtyFlags & 0x6L) != 0)) {
            BindingAdapters.setTextColorRes(this.titleView, SecondaryValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): primaryValue
        flag 1 (0x2L): secondaryValue
        flag 2 (0x4L): null
    flag mapping end*/
}
