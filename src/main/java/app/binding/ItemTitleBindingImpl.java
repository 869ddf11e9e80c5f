/*
 * Binds an item-title layout whose root is a ConstraintLayout holding one image and two text
 * views. It declares no variables, so binding only tracks a dirty flag. The constructor maps four
 * view slots through the static id table, hands slots 1–3 to the superclass, then calls
 * invalidateAll, which sets the flag and schedules a rebind. executeBindings later clears the
 * flag, and hasPendingBindings reports true only while it is nonzero.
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

import ids.ViewIds;

public class ItemTitleBindingImpl extends MsgTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the bindings array built by mapBindings; slot 0 is the root layout,
        // read separately in the private constructor.
        sViewsWithIds.put(ViewIds.title_text, 1);
        sViewsWithIds.put(ViewIds.title_image, 2);
        sViewsWithIds.put(ViewIds.title_sub_text, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout titleLayout;

    public ItemTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 must cover the highest slot number plus one, or mapBindings has nowhere to
        // store slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.titleLayout = (ConstraintLayout) bindings[0];
        this.titleLayout.setTag(null);
        setRootTag(root);
        // Runs last so every view field is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
