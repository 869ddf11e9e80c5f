/*
 * Locates the views of a native ad card, a CardView root and twelve views found by ID, and passes
 * the twelve to ItemVideoChatHistoryNativeAdBinding's constructor. There are no binding variables
 * or expressions. invalidateAll marks one dirty bit and executeBindings only clears it, so a pass
 * writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.history.ViewIds;

public class NativeAdCardBinding extends ItemVideoChatHistoryNativeAdBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        // Slots 1 to 12 are filled by view ID, and the constructor clears only the root's tag.
        viewIdToIndex.put(ViewIds.viewId8, 1);
        viewIdToIndex.put(ViewIds.viewId40, 2);
        viewIdToIndex.put(ViewIds.viewId1, 3);
        viewIdToIndex.put(ViewIds.viewId47, 4);
        viewIdToIndex.put(ViewIds.viewId46, 5);
        viewIdToIndex.put(ViewIds.viewId52, 6);
        viewIdToIndex.put(ViewIds.viewId24, 7);
        viewIdToIndex.put(ViewIds.viewId55, 8);
        viewIdToIndex.put(ViewIds.viewId30, 9);
        viewIdToIndex.put(ViewIds.viewId4, 10);
        viewIdToIndex.put(ViewIds.viewId56, 11);
        viewIdToIndex.put(ViewIds.viewId57, 12);
    }

    // views
    private final androidx.cardview.widget.CardView cardView;

    public NativeAdCardBinding(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: 0 is the CardView root, and 1 to 12 come from the ID map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIdToIndex));
    }
    private NativeAdCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here must match the superclass constructor's parameter list, since each slot
        // is cast to the view type expected at that position.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (com.google.android.gms.ads.nativead.NativeAdView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, and hasPendingBindings reports true until executeBindings
            // clears it.
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored: the argument is ignored and true is returned for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the lock and updates no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
