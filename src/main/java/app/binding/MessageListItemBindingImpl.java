/*
 * Maps the views of a list-item layout into the fields of MenuBinding and keeps the root layout in
 * a field of its own. It declares no variables and observes nothing, so its dirty flag only
 * records that a pass is pending: invalidateAll sets it and executeBindings clears it. No view is
 * written by this class at any point.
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

public class MessageListItemBindingImpl extends MenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray indexById;

    static {
        // No included layouts; nine views are looked up by id into slots 1 to 9, slot 0 being the
        // root.
        includes = null;
        indexById = new SparseIntArray();
        indexById.put(ViewIds.viewIdLowerB0, 1);
        indexById.put(ViewIds.viewIdV0, 2);
        indexById.put(ViewIds.viewIdP0, 3);
        indexById.put(ViewIds.viewIdLowerV2, 4);
        indexById.put(ViewIds.viewIdLowerH2, 5);
        indexById.put(ViewIds.viewIdQ0, 6);
        indexById.put(ViewIds.viewIdLowerW2, 7);
        indexById.put(ViewIds.viewIdLowerI2, 8);
        indexById.put(ViewIds.viewIdLowerJ2, 9);
    }

    /**
     * Bit 1 means a pass is pending; the initial all-ones value is replaced by the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public MessageListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, indexById));
    }

    private MessageListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, as nothing is observed; slots are reordered to the parent's
        // parameter order, so a change to the id table means rechecking every index here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[6], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[7]);
        // The root sits in slot 0, which the call above does not pass on, so it is kept here and
        // its mapping tag cleared.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does.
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
        // Always false, matching the count of 0 observed fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for every id and stores nothing; this class keeps no variable fields.
        return true;
    }

}
