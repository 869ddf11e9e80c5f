/*
 * Binds the full message layout, whose only variable is the theme, and drives two included child
 * bindings for the profile and the time. Theme changes and full invalidations are forwarded to the
 * profile child through setThemeData. Each executeBindings pass then runs any pending work in both
 * children. invalidateAll, hasPendingBindings and setLifecycleOwner all reach both children, so
 * the whole tree is dirtied, checked and scoped together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.res2.BindingIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;

import com.zaldebex.global.common_model.message.MessageThemeData;

public class MessageFullBindingImpl extends MessageFullBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 and 2 are the layouts holding the includes, 3 and 4 are the
        // included bindings, and 5 to 9 are the views found by id below.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[] {"include_msg_ptr_profile"},
                new int[] {3},
                new int[] {LayoutIds.includeMsgPtrProfile});
        sIncludes.setIncludes(2,
                new String[] {"include_msg_time"},
                new int[] {4},
                new int[] {LayoutIds.includeMsgTime});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.parentRoot, 5);
        sViewsWithIds.put(ViewIds.thumbnail, 6);
        sViewsWithIds.put(ViewIds.chatLottieView, 7);
        sViewsWithIds.put(ViewIds.message2, 8);
        sViewsWithIds.put(ViewIds.message, 9);
    }
    private long mDirtyFlags = -1L;

    public MessageFullBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MessageFullBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two ids that onFieldChange handles: 0 for the
        // profile binding and 1 for the time binding.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.zaldebex.global.common_ui.MessageBackgroundClearLayout) bindings[1]
                , (MsgTimeBinding) bindings[3]
                , (IncludedMsgTimeBinding) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[8]
                , (com.airbnb.lottie.LottieAnimationView) bindings[7]
        );
        this.mainContentRoot.setTag(null);
        this.mainContentBackground.setTag(null);
        // Marking the children as contained routes their rebind requests to this parent instead of
        // letting them schedule separate passes.
        setContainedBinding(this.profileBinding);
        setContainedBinding(this.timeBinding);
        this.chatRoot.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full rebind of the parent also rebinds every
        // included view.
        profileBinding.invalidateAll();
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
        if (profileBinding.hasPendingBindings()) {
            return true;
        }
        if (timeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.themeData == variableId) {
            setThemeData((MessageThemeData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setThemeData(@Nullable MessageThemeData ThemeData) {
        this.mThemeData = ThemeData;
        synchronized(this) {
            // Bit 0x4 is the theme; 0x1 and 0x2 come from child changes and 0x8 from
            // invalidateAll.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.themeData);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so they observe under the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        profileBinding.setLifecycleOwner(lifecycleOwner);
        timeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileBinding((MsgTimeBinding) object, fieldId);
            case 1 :
                return onChangeTimeBinding((IncludedMsgTimeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileBinding(MsgTimeBinding ProfileBinding, int fieldId) {
        // Only a change reported for the dataVariable id sets bit 0x1; any other property id
        // returns false and schedules nothing here.
        if (fieldId == BindingIds.dataVariable) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeBinding(IncludedMsgTimeBinding TimeBinding, int fieldId) {
        if (fieldId == BindingIds.dataVariable) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaldebex.global.common_model.message.MessageThemeData themeData = mThemeData;
        // Mask 0xc means theme or a full rebind. After setThemeData the flags are 0x4, so the
        // theme is pushed to the profile child. A child change alone leaves 0x1 or 0x2, which
        // skips this step and only reaches the executeBindingsOn calls.
        if ((dirtyFlags & 0xcL) != 0) {

            this.profileBinding.setThemeData(themeData);
        }
        // Runs after the theme push, so the profile child applies the new theme in this same pass.
        executeBindingsOn(profileBinding);
        executeBindingsOn(timeBinding);
    }
}
