/*
 * Maps the single-text layout: slot 0 is the root ConstraintLayout kept here, slot 1 the text view
 * found by id and handed to SimpleTextBinding2. It binds no variables, so a pass only clears the
 * pending bit set by invalidateAll.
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

public class SimpleTextBindingImpl2 extends SimpleTextBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray indexById;

    static {
        includes = null;
        indexById = new SparseIntArray();
        indexById.put(ViewIds.viewIdLowerF2, 1);
    }

    /**
     * Bit 1 means pending; starts all-ones until invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public SimpleTextBindingImpl2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, indexById));
    }

    private SimpleTextBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written; clearing the flag is all a pass does.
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
        // Returns true for any id, though nothing is stored.
        return true;
    }

}
