/*
 * Binds an info panel to the root, icon, title and subtitle fields of TitleSubtitleBinding, with
 * no variables or expressions. The outer ConstraintLayout comes from slot 0 and is held privately,
 * while the superclass's root field receives the inner panelLayout from slot 1. The constructor
 * maps five slots, clears the outer tag and schedules a first rebind. Afterwards, executeBindings
 * only resets the single dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ViewIds;

public class InfoPanelBinding extends TitleSubtitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // panelLayout fills the superclass's root field, so that field refers to this inner view
        // and not to the outermost layout.
        sViewsWithIds.put(ViewIds.panelLayout, 1);
        sViewsWithIds.put(ViewIds.panelTitle, 2);
        sViewsWithIds.put(ViewIds.panelIcon, 3);
        sViewsWithIds.put(ViewIds.panelSubtitle, 4);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    public InfoPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InfoPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters as root = 1, icon = 3, title = 2 and subtitle = 4.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The outer layout is kept only here, and its tag is cleared after lookup.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, meaning a first pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This reports pending only until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any ID without storing anything.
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
        // With no bound values, clearing the flag is all the pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
