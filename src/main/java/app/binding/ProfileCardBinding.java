/*
 * Binds a profile card to the fields of CardBadgeBinding (an overlay, a card, content, two images
 * and a number badge). Its one piece of work is turning on outline clipping for the icon image.
 * The constructor maps seven slots, clears the tags on the icon and the outer root, and marks the
 * binding dirty. The first executeBindings applies the clipping, and later passes repeat it only
 * after invalidateAll.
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

public class ProfileCardBinding extends CardBadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 (the outer root) and slot 1 (the icon image) are not in this map.
        sViewsWithIds.put(ViewIds.profileCard, 2);
        sViewsWithIds.put(ViewIds.profileCardContent, 3);
        sViewsWithIds.put(ViewIds.profileCardImage, 4);
        sViewsWithIds.put(ViewIds.profileCardBadge, 5);
        sViewsWithIds.put(ViewIds.profileCardOverlay, 6);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    public ProfileCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slots map to parameters as overlay = 6, card = 2, content = 3,
        // card image = 4 and badge = 5; slot 1 is the image the superclass exposes as iconImage.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.zaldebex.global.common_ui.NumberBadge) bindings[5]
            );
        // The icon's tag is cleared after lookup, as is the outer root's tag below.
        this.iconImage.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; it requests the clipping step.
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
        // Reports success for every ID; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing under the lock keeps any bit set during the pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll and by the initial all-ones value, so this block
        // runs on the first pass and after each full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

            // setClipToOutline is only available from API level 21, so the device SDK is checked
            // before the call.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconImage.setClipToOutline(true);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
