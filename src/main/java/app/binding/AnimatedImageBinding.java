/*
 * Binds a layout whose root ConstraintLayout holds an ImageView and a LottieAnimationView to the
 * fields of LottieImageBinding. The public constructor collects the views into a three-slot array.
 * The private constructor hands them to the base class, clears their binding tags and requests a
 * first pass. The only binding work passes true to BindingAdapters.setClipToOutlineEnabled for
 * image, and it runs only when the full-rebind bit set by invalidateAll is present.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.core.context.BindingAdapters;

import cc.ViewIds;

public class AnimatedImageBinding extends LottieImageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is found by view id; slots 0 and 1 come from the layout's binding tags.
        sViewsWithIds.put(ViewIds.animation, 2);
    }

    /**
     * Every bit starts set; the constructor's invalidateAll narrows it to 0x1, the only bit
     * executeBindings checks.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public AnimatedImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AnimatedImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LottieAnimationView) bindings[2]);
        image.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock means a concurrent invalidateAll sets the
            // bit again for a later pass instead of being lost.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setClipToOutlineEnabled(this.image, true);
        }
    }
}
