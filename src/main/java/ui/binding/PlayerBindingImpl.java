/*
 * Concrete binding for the player layout: the data binding library maps the root and the
 * PlayerView into two slots. The PlayerView is passed to PlayerBinding and the root
 * ConstraintLayout is kept here. Only a dirty flag is tracked, set to 1 by invalidateAll, cleared
 * by executeBindings and read by hasPendingBindings under the instance lock.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import res.BindingViewIds;

public class PlayerBindingImpl extends PlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public PlayerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 2 slots: slot 0 for the root and slot 1 for the view that sViewsWithIds
        // maps to playerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private final ConstraintLayout rootLayout;

    private PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (PlayerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then attaches this binding to the
        // root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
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
        sViewsWithIds.put(BindingViewIds.playerView, 1);
    }

    private long dirtyFlags = -1L;

}
