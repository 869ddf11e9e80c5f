/*
 * Finds the two views of the loading layout, passes them to LottieBinding and keeps one dirty bit;
 * with no bound data, a rebind pass only clears that bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

import app.profile.ResourceIds;

public class LottieBindingImpl extends LottieBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits stay set until the constructor calls invalidateAll, which leaves only bit 1
     * pending.
     */
    private long mDirtyFlags = -1L;

    public LottieBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 1 is the Lottie view found by its ID in sViewsWithIds, and slot 0 is the
        // container found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LottieBindingImpl(DataBindingComponent component, View root, Object[] paramBindings) {
        super(component, root, 0, (LottieAnimationView) paramBindings[1], (ConstraintLayout) paramBindings[0]);
        // The container's binding tag is cleared after mapping, and the binding itself is then
        // attached to the root before the first rebind is requested.
        this.rootContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.loading_lottie, 1);
    }
}
