/*
 * Builds the row binding in two steps. mapBindings walks the inflated tree into a five-slot array,
 * with the root at 0 and the four listed ids at 1 to 4. The private constructor then hands slots 1
 * to 4 to the base class and keeps slot 0 as the root layout.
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

/**
 * Binding of item_amber with no variables; it maps four views into ListItemBinding.
 */
public class ItemAmberBinding extends ListItemBinding {
    /**
     * null, because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    static {
        // The values are slot indexes in the bindings array, so they must stay below the 5 passed
        // to mapBindings.
        sViewsWithIds.put(ViewIds.container, 1);
        sViewsWithIds.put(ViewIds.imgAmber, 2);
        sViewsWithIds.put(ViewIds.title, 3);
        sViewsWithIds.put(ViewIds.subtitle, 4);
    }

    public ItemAmberBinding(DataBindingComponent bindingComponent, View root) {
        // The array is built inside the this(...) argument because Java allows no statement before
        // a constructor call, and super already needs the views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemAmberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot whose id is absent from the layout stays null and is passed on as null.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag that mapBindings read, leaving setRootTag's key to hold this
        // binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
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
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
