/*
 * Binds a layout with a GroupPhotoView and two nested layouts: include_msg_ptr_profile inside the
 * root and include_msg_time inside an inner ConstraintLayout. Each child binding is registered as
 * contained, so invalidateAll, hasPendingBindings and setLifecycleOwner forward to it, and
 * executeBindings runs it. A whole-object change reported by a child sets bit 0x1 or 0x2. A full
 * invalidation sets 0x4, and only that bit triggers the clip-to-outline call on photoView.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.core.context.BindingAdapters;

import cc.BindingIds;

import com.zaldebex.global.common_ui.GroupPhotoView;

public class GroupPhotoBinding extends GroupPhotoBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Index 0 is the root and index 2 the inner container; each setIncludes entry names the
        // layout included under that parent and the slot its binding lands in, 3 for the profile
        // and 4 for the time.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"include_msg_ptr_profile"},
                new int[]{3}, new int[]{cc.LayoutIds.include_msg_ptr_profile});
        sIncludes.setIncludes(2, new String[]{"include_msg_time"},
                new int[]{4}, new int[]{cc.LayoutIds.include_msg_time});
        // With no id map, slots 1 and 2 are found only through the layout's binding tags.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public GroupPhotoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private GroupPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of tracked local fields: 0 for profile and 1 for msgTime, the ids
        // onFieldChange switches on.
        super(bindingComponent, root, 2, (GroupPhotoView) bindings[1], (MsgTimeBinding) bindings[3],
                (IncludedMsgTimeBinding) bindings[4], (ConstraintLayout) bindings[2]);
        photoView.setTag(null);
        setContainedBinding(this.profile);
        setContainedBinding(this.msgTime);
        container.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit; the children are invalidated separately right after.
            mDirtyFlags = 0x4L;
        }
        profile.invalidateAll();
        msgTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flags
        // are clear.
        if (profile.hasPendingBindings()) {
            return true;
        }
        if (msgTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCProfile((MsgTimeBinding) object, fieldId);
            case 1:
                return onChangeCTime((IncludedMsgTimeBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCProfile(MsgTimeBinding binding, int fieldId) {
        // Any field id other than BindingIds._all returns false and leaves the flags untouched.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCTime(IncludedMsgTimeBinding binding, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        profile.setLifecycleOwner(lifecycleOwner);
        msgTime.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setClipToOutlineEnabled(this.photoView, true);
        }
        // Children run after the parent's own work on every pass, whatever bits were set; bits 0x1
        // and 0x2 only cause the pass to happen.
        executeBindingsOn(profile);
        executeBindingsOn(msgTime);
    }

    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): msgTime
        flag 2 (0x4L): invalidateAll
        flag mapping end*/
}
