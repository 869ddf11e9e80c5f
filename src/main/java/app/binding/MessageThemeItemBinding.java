/*
 * Implements MessageThemeBinding for a themed message item. It maps 11 slots, including one
 * included time layout nested in the footer, into the superclass fields. themeData can be set
 * through setVariable or setThemeData, but it is only stored and no view reads it, so
 * executeBindings just clears the flags and runs the included time binding. Invalidation, pending
 * checks and the lifecycle owner are all forwarded to timeInfo so the two behave as one unit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.res2.BindingIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public class MessageThemeItemBinding extends MessageThemeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots; the "include_msg_time" include sits inside slot 1, the footer, and its
        // binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"include_msg_time"},
            new int[] {2},
            new int[] {LayoutIds.includeMsgTimeLayout});
        // Slot 0 (container), slot 1 (footer) and slot 2 (include) are resolved without IDs; the
        // remaining views come from this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.themeClearLayout, 3);
        sViewsWithIds.put(ViewIds.themeContent, 4);
        sViewsWithIds.put(ViewIds.themeTitleText, 5);
        sViewsWithIds.put(ViewIds.themeBottomBar, 6);
        sViewsWithIds.put(ViewIds.themeAvatar, 7);
        sViewsWithIds.put(ViewIds.themeAgeText, 8);
        sViewsWithIds.put(ViewIds.themeNameText, 9);
        sViewsWithIds.put(ViewIds.themeButton, 10);
    }

    public MessageThemeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MessageThemeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the include, as localFieldId 0. Slots map to parameters as
        // button = 10, container = 0, timeInfo = 2, footer = 1, titleText = 5, nameText = 9 and
        // ageText = 8.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zaldebex.global.common_ui.MessageBackgroundClearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (app.binding.IncludedMsgTimeBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.container.setTag(null);
        // Links the include so that its changes arrive in onFieldChange.
        setContainedBinding(this.timeInfo);
        this.footer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full invalidation; the include is invalidated next so that both
                // bindings rebind together.
                mDirtyFlags = 0x4L;
        }
        timeInfo.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty include makes this binding report pending work as well.
        if (timeInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only themeDataId is accepted; any other ID returns false.
        if (BindingIds.themeDataId == variableId) {
            setThemeData((com.zaldebex.global.common_model.message.MessageThemeData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThemeData(@Nullable com.zaldebex.global.common_model.message.MessageThemeData themeData) {
        // Stores the value without setting a dirty bit, notifying or requesting a rebind, so a
        // theme change alone does not start a pass.
        this.mThemeData = themeData;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the include so that any lifecycle-aware values it binds follow
        // this one.
        this.timeInfo.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the include; any other ID returns false.
                return onChangeTimeInfo((app.binding.IncludedMsgTimeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimeInfo(app.binding.IncludedMsgTimeBinding timeInfo, int fieldId) {
        // A change to the include as a whole sets bit 0x1 and returns true to request a rebind.
        if (fieldId == BindingIds.includedBindingId) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No flag is tested, so no snapshot is kept; clearing the flags and then delegating to the
        // include is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
            // The include runs its own pending bindings on every pass.
            ViewDataBinding.executeBindingsOn(timeInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
