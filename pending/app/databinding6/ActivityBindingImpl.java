/*
 * Data-binding class for a layout with no bound variables. The public constructor has mapBindings
 * fill a 14-slot view array: slot 0 is the root, and slots 1 to 13 come from the id table. The
 * private constructor passes those views to the base class and marks the binding dirty so that one
 * rebind is scheduled. executeBindings only clears the dirty flags, so no view is ever written.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gifexport.AccountButton;

public class ActivityBindingImpl extends ViewDataBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        // A null value tells mapBindings there are no included layouts to resolve.
        sIncludes = (ViewDataBinding.IncludedLayouts) null;
        // Keys are view ids and values are slots in the array that mapBindings fills; for example,
        // the view with the contentLayout id lands in objArr[1].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AccountButton.contentLayout, 1);
        sViewsWithIds.put(AccountButton.backgroundImage, 2);
        sViewsWithIds.put(AccountButton.headerLayout, 3);
        sViewsWithIds.put(AccountButton.loadingProgress, 4);
        sViewsWithIds.put(AccountButton.nameText, 5);
        sViewsWithIds.put(AccountButton.menuLayout, 6);
        sViewsWithIds.put(AccountButton.closeImage, 7);
        sViewsWithIds.put(AccountButton.deleteImage, 8);
        sViewsWithIds.put(AccountButton.iconImage, 9);
        sViewsWithIds.put(AccountButton.editImage, 10);
        sViewsWithIds.put(AccountButton.messageLayout, 11);
        sViewsWithIds.put(AccountButton.uploadProgress, 12);
        sViewsWithIds.put(AccountButton.statusText, 13);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Only the flags are reset; no view is updated here.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from construction until the first executeBindings clears the flags.
            return mDirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flags before requestRebind means hasPendingBindings reports true until
            // the scheduled pass runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        // Every id and value is accepted without being stored, so nothing reaches executeBindings.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    private ActivityBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Views go to the base class in its parameter order, not slot order: slot 2 is passed
        // first and slot 1 last.
        super(dataBindingComponent, view, 0, (ImageView) objArr[2], (ImageView) objArr[7], (ImageView) objArr[8], (ImageView) objArr[10], (ImageView) objArr[9], (ConstraintLayout) objArr[3], (ConstraintLayout) objArr[6], (ProgressBar) objArr[4], (ConstraintLayout) objArr[11], (TextView) objArr[5], (TextView) objArr[13], (ProgressBar) objArr[12], (ConstraintLayout) objArr[1]);
        // All bits are set while construction runs; invalidateAll below replaces this with 1.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(view);
        invalidateAll();
    }

    public ActivityBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // The count 14 covers the root plus the 13 mapped ids, matching the highest slot, 13.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, (ViewDataBinding.IncludedLayouts) sIncludes, sViewsWithIds));
    }
}
