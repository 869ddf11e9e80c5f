/*
 * Fills DividerBinding's fields from the divider_text view tree and keeps the dirty bookkeeping,
 * with nothing to bind. mapBindings puts the root into slot 0 and the three id-mapped views into
 * slots 1 to 3. The private constructor passes them on, clears the root's tag and schedules a
 * pass. executeBindings only clears the dirty flag, so hasPendingBindings turns false after the
 * first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cc.ViewIds;

public class DividerTextBinding extends DividerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers: top divider 1, title 2, bottom divider 3.
        sViewsWithIds.put(ViewIds.topDivider, 1);
        sViewsWithIds.put(ViewIds.title, 2);
        sViewsWithIds.put(ViewIds.bottomDivider, 3);
    }

    private long mDirtyFlags = -1L;

    public DividerTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DividerTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 2 appear swapped relative to the map because the base constructor takes the
        // bottom divider before the title.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[1],
                (View) bindings[3], (TextView) bindings[2]);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every id is reported as accepted though no variable is stored; executeBindings reads
        // none.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
