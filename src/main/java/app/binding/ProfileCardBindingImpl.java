/*
 * Maps the profile-card layout's views into ProfileCardBinding2 and keeps the root
 * ConstraintLayout in its own field. It has no variables and observes nothing. The dirty flag only
 * tracks whether the pass after invalidateAll has run, and executeBindings writes no views. The
 * view lookup happens once in the public constructor, which hands the slot array to the private
 * one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ViewIds;

public class ProfileCardBindingImpl extends ProfileCardBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray indexById;

    static {
        // No includes; eight views found by id fill slots 1 to 8, and slot 0 is the root.
        includes = null;
        indexById = new SparseIntArray();
        indexById.put(ViewIds.viewIdLowerC0, 1);
        indexById.put(ViewIds.viewIdW0, 2);
        indexById.put(ViewIds.viewIdP0, 3);
        indexById.put(ViewIds.viewIdLowerV2, 4);
        indexById.put(ViewIds.viewIdLowerH2, 5);
        indexById.put(ViewIds.viewIdQ0, 6);
        indexById.put(ViewIds.viewIdLowerW2, 7);
        indexById.put(ViewIds.viewIdLowerJ2, 8);
    }

    /**
     * Bit 1 means a pass is pending; the constructor's invalidateAll replaces the initial all-ones
     * value.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout7;

    public ProfileCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, indexById));
    }

    private ProfileCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's parameter order: slot 3 becomes the avatar view,
        // slot 6 the badge and slot 2 the icon, so a change to the id table must be mirrored here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[7]);
        this.rootLayout7 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.rootLayout7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Reports every id as handled without storing anything.
        return true;
    }

}
