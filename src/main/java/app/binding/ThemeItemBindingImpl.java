/*
 * Maps a small layout into DividerPanelBinding: slot 0 is the root ConstraintLayout, slots 1 and 3
 * are plain views and slot 2 a TextView, the last three found by id. It has no variables and
 * observes nothing. The dirty flag only marks that a pass is due, and executeBindings writes no
 * views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ViewIds;

public class ThemeItemBindingImpl extends DividerPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray indexById;

    static {
        includes = null;
        indexById = new SparseIntArray();
        indexById.put(ViewIds.viewIdB1, 1);
        indexById.put(ViewIds.viewIdLowerK2, 2);
        indexById.put(ViewIds.viewIdC1, 3);
    }

    /**
     * Bit 1 means pending; the constructor's invalidateAll replaces the initial all-ones value.
     */
    private long dirtyFlags = -1L;

    public ThemeItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, indexById));
    }

    private ThemeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed before slot 2, following the parent's parameter order.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[1], (View) bindings[3], (TextView) bindings[2]);
        // Clears the tag mapBindings used to find the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for every id while storing nothing.
        return true;
    }

}
