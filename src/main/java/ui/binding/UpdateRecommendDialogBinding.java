/*
 * Binds a card-style dialog layout onto the nine fields of DetailCardBinding, with no variables.
 * mapBindings fills ten slots, with the root at 0 and nine id'd views at 1 to 9, and the
 * constructor casts each into the parent's order. After construction one dirty value tracks
 * whether a bind is owed, and executeBindings only clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import o7.ViewIds;

public class UpdateRecommendDialogBinding extends DetailCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine ids plus the root give the size of 10 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    static {
        sViewsWithIds.put(ViewIds.footerLayout, 1);
        sViewsWithIds.put(ViewIds.headerLayout, 2);
        sViewsWithIds.put(ViewIds.iconImage, 3);
        sViewsWithIds.put(ViewIds.bodyLayout, 4);
        sViewsWithIds.put(ViewIds.labelText, 5);
        sViewsWithIds.put(ViewIds.titleText, 6);
        sViewsWithIds.put(ViewIds.cardContent, 7);
        sViewsWithIds.put(ViewIds.subtitleText, 8);
        sViewsWithIds.put(ViewIds.coverImage, 9);
    }

    public UpdateRecommendDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private UpdateRecommendDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 9 (coverImage) is cover, slot 8 (subtitleText) subtitle, slot 1
        // (footerLayout) footer, and slot 5 (labelText) caption, matching the parent's parameter
        // order.
        super(bindingComponent, root, 0, (ImageView) bindings[9], (TextView) bindings[8], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[7], (ImageView) bindings[3], (TextView) bindings[6], (TextView) bindings[5]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag ties the root view to this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first bind runs after
        // construction.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work for any nonzero value, so it is true from the initial -1 until the
        // first executeBindings.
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
        // Returns true for every id without keeping the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
