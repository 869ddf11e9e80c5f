/*
 * Fills ItemLikeBinding from the inflated item layout and keeps its one include, the message time
 * binding, in step with it. mapBindings places views into a 9-slot array using the tables below,
 * and the constructor clears layout tags, registers the include and schedules a first pass. Bit
 * 0x1 marks a whole-object change of the include and 0x2 a full invalidation. executeBindings
 * applies the icon clipping only on 0x2 and always runs the include's own bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;

import app.res2.BindingIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;
import app.core.context.BindingAdapters;

public class ItemLikeBindingImpl extends ItemLikeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includeMap;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includeMap =
                new ViewDataBinding.IncludedLayouts(9);
        // The include tag sits inside slot 2, the content layout, and its binding lands in slot 3.
        includeMap.setIncludes(2, new String[]{"include_msg_time"},
                new int[]{3},
                new int[]{LayoutIds.includeMsgTime});
        // Slots 4 to 8 are found by view id. Slot 1, the like icon, has no entry here and is found
        // by its binding tag.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.likeAnimation, 4);
        viewIdMap.put(ViewIds.likeActionLayout, 5);
        viewIdMap.put(ViewIds.shareIcon, 6);
        viewIdMap.put(ViewIds.likeCountText, 7);
        viewIdMap.put(ViewIds.likeButton, 8);
    }

    // views
    private final ConstraintLayout mboundView0;
    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemLikeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includeMap, viewIdMap));
    }

    private ItemLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the include. Each cast must keep the slot number chosen by the
        // two tables.
        super(bindingComponent, root, 1
                , (ImageButton) bindings[8]
                , (ImageView) bindings[1]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[5]
                , (IncludedMsgTimeBinding) bindings[3]
                , (ConstraintLayout) bindings[2]
                , (LottieAnimationView) bindings[4]
                , (TextView) bindings[7]
        );
        // These views carried layout tags for mapBindings, and the tags are cleared once the views
        // have been found.
        this.likeIcon.setTag(null);
        setContainedBinding(this.timeBinding);
        this.contentLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites all bits with 0x2, so the next pass reapplies the clip setting.
            mDirtyFlags = 2L;
        }
        // The include tracks its own dirty bits and would not refresh otherwise.
        timeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is reported as accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTimeChanged((IncludedMsgTimeBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTimeChanged(IncludedMsgTimeBinding Time, int fieldId) {
        // Only the _all id counts. A single property change returns false and causes no rebind.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets a concurrent change start a new pass
        // rather than be dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x2, so the clip setting is applied
        // once. A later include change gives 0x1, and 0x1 & 0x2 = 0, so the setting is not applied
        // again.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setClipToOutlineEnabled(this.likeIcon, true);
        }
        // Runs the include's pending work in the same pass.
        executeBindingsOn(timeBinding);
    }

    /* flag mapping
        flag 0 (0x1L): Time
        flag 1 (0x2L): invalidate all
    flag mapping end*/
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner down to the include, which does not receive it otherwise.
        this.timeBinding.setLifecycleOwner(lifecycleOwner);
    }
}
