/*
 * Concrete binding for the message layout, which has no variables of its own but embeds an
 * include_msg_time layout inside contentLayout. Views are collected into eleven slots: 0 is
 * messageContainer, 1 is contentLayout, 2 is the included binding, and 3–10 come from the id
 * table. Dirty state uses bit 0x2 for a full invalidate and bit 0x1 for a change reported by the
 * included binding. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each
 * also forward to the included binding so parent and child stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ids.BindingIds;
import ids.LayoutIds;
import ids.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.common_ui.MessageBackgroundClearLayout;

public class MessageBindingImpl extends MessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Index 1 is the parent view (contentLayout) whose child tagged include_msg_time is
        // inflated from LayoutIds.include_msg_time and stored at slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_msg_time"},
            new int[] {2},
            new int[] {LayoutIds.include_msg_time});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.clear_layout, 3);
        sViewsWithIds.put(ViewIds.header_layout, 4);
        sViewsWithIds.put(ViewIds.profile_image, 5);
        sViewsWithIds.put(ViewIds.animation_view, 6);
        sViewsWithIds.put(ViewIds.divider, 7);
        sViewsWithIds.put(ViewIds.time_text, 8);
        sViewsWithIds.put(ViewIds.name_text, 9);
        sViewsWithIds.put(ViewIds.close_button, 10);
    }

    public MessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved; onFieldChange treats local field 0 as the included binding.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[10]
            , (ImageView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (MessageBackgroundClearLayout) bindings[3]
            , (app.binding.IncludedMsgTimeBinding) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (View) bindings[7]
            , (LottieAnimationView) bindings[6]
            );
        this.messageContainer.setTag(null);
        // Registers this binding as the include's container, so a rebind requested by the include
        // is routed through this binding.
        setContainedBinding(this.includeMsgTime);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Cascades the full invalidate so the included layout also rebinds.
        includeMsgTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeMsgTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onIncludedChanged((app.binding.IncludedMsgTimeBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onIncludedChanged(IncludedMsgTimeBinding Included, int fieldId) {
        // Only a whole-object change (_all) marks this binding dirty; returning true lets
        // ViewDataBinding schedule a rebind, while other field ids are ignored.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first; the included binding then runs its own pending bindings within
        // this pass.
        executeBindingsOn(includeMsgTime);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * set lifecycleOwner
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same lifecycle owner as this binding.
        includeMsgTime.setLifecycleOwner(lifecycleOwner);
    }
}
