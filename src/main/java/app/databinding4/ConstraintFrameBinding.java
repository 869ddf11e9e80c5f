/*
 * Binds a layout with a ConstraintLayout root and a FrameLayout found by view ID, and hands that
 * FrameLayout to FrameBinding as its public container. The public constructor requests two slots
 * from mapBindings: slot 0 for the root and slot 1 filled through viewIdsMap. The private
 * constructor wires both and then schedules the first pass. There are no variables or observed
 * fields, so a pass only clears the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.IdRes;

@SuppressWarnings({"netbeans", "unused"})
public class ConstraintFrameBinding extends FrameBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // Maps the FrameLayout's view ID to slot 1, the slot the private constructor passes to
        // FrameBinding as container.
        viewIdsMap.put(IdRes.frameLayout, 1);
    }

    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public ConstraintFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, includes, viewIdsMap));
    }

    private ConstraintFrameBinding(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (FrameLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root's tag is cleared here; the container is located through viewIdsMap by its
        // ID.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
