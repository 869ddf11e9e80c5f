/*
 * Binds a layout whose single bound view is its root SquareLayout and which holds no variables.
 * The public constructor asks mapBindings for one slot. The private one casts slot 0, clears its
 * tag, registers the binding on the root and calls invalidateAll to schedule a first pass. Since
 * there is nothing to copy into views, executeBindings only resets the dirty flag, and that is
 * what makes hasPendingBindings turn false.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lib.multiimagechooser.common.view.SquareLayout;

@SuppressWarnings({"netbeans", "unused"})
public class SquareLayoutBindingImpl extends EmptyBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdsMap = null;

    // invalidateAll in the constructor replaces this with 1; zero means no pass is pending.
    private long dirtyFlags = -1L;

    @NonNull
    private final SquareLayout squareLayout;

    public SquareLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 1, includes, viewIdsMap));
    }

    @SuppressWarnings({"netbeans", "unused"})
    private SquareLayoutBindingImpl(DataBindingComponent bindingComponent,
                                    View root, Object[] bindings) {
        super(bindingComponent, root, 0);

        this.squareLayout = (SquareLayout) bindings[0];
        this.squareLayout.setTag(null);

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
