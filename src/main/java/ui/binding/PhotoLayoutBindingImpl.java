/*
 * Concrete binding for the photo layout: the data binding library collects the root and the
 * PhotoView into a two-slot array. The constructor hands both to PhotoLayoutBinding, whose public
 * fields hold them. No variables are bound, so the only state is a dirty flag guarded by the
 * instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import res.BindingViewIds;

public class PhotoLayoutBindingImpl extends PhotoLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public PhotoLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PhotoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0],
            (PhotoView) bindings[1]);
        // rootLayout is the base class field, already assigned from slot 0 by the super call, so
        // no separate root field is kept here.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Moves the flag from its initial -1 to 1 and schedules a first pass, which only clears it
        // again.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // View id -> index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(BindingViewIds.photoView, 1);
    }

    private long dirtyFlags = -1L;

}
