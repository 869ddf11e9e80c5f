/*
 * Binds the message item layout and forwards its theme data to the profile include. mapBindings
 * fills an 8-slot array from the tables below, and the constructor hands the slots to
 * MessageItemBinding, registers both includes and schedules a first pass. Dirty bits are guarded
 * by the instance lock: 0x1 and 0x2 mark whole-object changes of the profile and time includes,
 * 0x4 marks new theme data and 0x8 a full invalidation. executeBindings pushes the theme to the
 * profile include when 0x4 or 0x8 is set, then runs both includes.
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
import androidx.lifecycle.LifecycleOwner;

import com.zaldebex.global.common_model.message.MessageThemeData;
import com.zaldebex.global.common_ui.MessageBackgroundClearLayout;

import app.res2.BindingIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public class MessageItemBindingImpl2 extends MessageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includeMap;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includeMap =
                new ViewDataBinding.IncludedLayouts(8);
        // There are two include groups. Slot 1, the background layout, holds the profile include
        // in slot 3, and slot 2, the content layout, holds the time include in slot 4.
        includeMap.setIncludes(1, new String[] {"include_msg_ptr_profile"},
                new int[] {3},
                new int[] {LayoutIds.includeMsgPtrProfile});
        includeMap.setIncludes(2, new String[] {"include_msg_time"},
                new int[] {4},
                new int[] {LayoutIds.includeMsgTime});
        // Slots 5 to 7 are found by view id. Slot 0 is the root, which here is also the clear
        // layout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.profileLayout, 5);
        viewIdMap.put(ViewIds.avatarImage, 6);
        viewIdMap.put(ViewIds.nameText, 7);
    }

    /**
     * All bits stay set until the constructor's invalidateAll sets the value to 0x8.
     */
    private long mDirtyFlags = -1L;

    public MessageItemBindingImpl2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includeMap, viewIdMap));
    }

    private MessageItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields, one per include, and the first view argument is the root
        // itself.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[0]
                , (MessageBackgroundClearLayout) bindings[1]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[5]
                , (MsgTimeBinding) bindings[3]
                , (IncludedMsgTimeBinding) bindings[4]
                , (ConstraintLayout) bindings[2]
                , (TextView) bindings[7]
        );
        // Clears the layout tags on these views once mapBindings has found them.
        this.clearLayout.setTag(null);
        this.backgroundLayout.setTag(null);
        setContainedBinding(this.ptrProfileBinding);
        setContainedBinding(this.timeBinding);
        this.contentLayout.setTag(null);
        // There is no separate root field because clearLayout is slot 0. Its tag is cleared above,
        // and setRootTag then links the root view to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation replaces all bits with 0x8, which on its own is enough to resend
            // the theme.
            mDirtyFlags = 8L;
        }
        // Both includes refresh their own state.
        ptrProfileBinding.invalidateAll();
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
        if (ptrProfileBinding.hasPendingBindings()) {
            return true;
        }
        if (timeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // themeData is the only variable. Other ids return false, so the caller knows they were
        // not applied.
        if (BindingIds.themeData == variableId) {
            // The cast throws ClassCastException if the value is not MessageThemeData, while null
            // passes through.
            setThemeData((MessageThemeData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setThemeData(@Nullable MessageThemeData ThemeData) {
        // The value is stored before the bit is set, so a pass that sees 0x4 reads the new value.
        this.mThemeData = ThemeData;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // Notifies observers of this binding about the property, then schedules the pass that
        // applies it.
        notifyPropertyChanged(BindingIds.themeData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProfileChanged((MsgTimeBinding) object, fieldId);
            case 1 :
                return onTimeChanged((IncludedMsgTimeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onProfileChanged(MsgTimeBinding Profile, int fieldId) {
        // Only whole-object changes of the profile include mark the binding dirty.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTimeChanged(IncludedMsgTimeBinding Time, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once after the flags are taken, so the whole pass uses one value.
        MessageThemeData themeData = mThemeData;

        // 0xc is 0x4 | 0x8. Example: setThemeData on a clean binding gives 0x4, and 0x4 & 0xc =
        // 0x4, so the theme is sent; a time include change alone gives 0x2, and 0x2 & 0xc = 0, so
        // this step is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            ptrProfileBinding.setThemeData(themeData);
        }
        // Each include's pending work runs here, after the profile include has received the theme.
        executeBindingsOn(ptrProfileBinding);
        executeBindingsOn(timeBinding);
    }

    /* flag mapping
        flag 0 (0x1L): Profile
        flag 1 (0x2L): Time
        flag 2 (0x4L): themeData
        flag 3 (0x8L): invalidate all
    flag mapping end*/

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the lifecycle owner to both includes.
        super.setLifecycleOwner(lifecycleOwner);
        this.ptrProfileBinding.setLifecycleOwner(lifecycleOwner);
        this.timeBinding.setLifecycleOwner(lifecycleOwner);
    }
}
