/*
 * Binds a message row that holds two included child bindings, statusInfo and timeInfo, and
 * forwards MsgPtrData and MessageThemeData into statusInfo. Setters store the value, set a bit in
 * dirtyFlags under the object lock and request a rebind. executeBindings later snapshots and
 * clears the flags, pushes only the values whose bits are set, then runs both children's pending
 * bindings. Child changes reported through onFieldChange set their own bits, so hasPendingBindings
 * stays true until the next pass. The constructor ends with invalidateAll, so the first pass
 * pushes both values even if no setter ran.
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

import app.res2.BindingIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;

import com.zaldebex.global.common_model.message.MessageThemeData;
import com.zaldebex.global.common_model.message.MsgPtrData;
import com.zaldebex.global.common_ui.MessageBackgroundClearLayout;

public class MessageItemBindingImpl extends MessagePtrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray indexById;

    static {
        // Ten binding slots: slot 1 hosts include_msg_ptr_profile whose binding lands in slot 3,
        // and slot 2 hosts include_msg_time in slot 4; the casts in the private constructor must
        // match these indices.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(1, new String[]{"include_msg_ptr_profile"}, new int[]{3}, new int[]{LayoutIds.resValueLowerN});
        includes.setIncludes(2, new String[]{"include_msg_time"}, new int[]{4}, new int[]{LayoutIds.resValueLowerO});
        // Views found by id rather than by tag fill slots 5 to 9.
        indexById = new SparseIntArray();
        indexById.put(ViewIds.viewIdLowerY0, 5);
        indexById.put(ViewIds.viewIdLowerG2, 6);
        indexById.put(ViewIds.viewIdLowerZ0, 7);
        indexById.put(ViewIds.viewIdK0, 8);
        indexById.put(ViewIds.viewIdLowerZ2, 9);
    }

    /**
     * Bits: 4 = msgData changed, 8 = themeData changed, 16 = full invalidation, 1 and 2 = a child
     * binding changed. It starts with every bit set, but the constructor's invalidateAll replaces
     * that with 16.
     */
    private long dirtyFlags = -1L;

    public MessageItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 10-slot array using the include and id tables
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, indexById));
    }

    private MessageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, one per child handled in onFieldChange; slots are
        // reordered to the parent's parameter order, so a change to the tables means rechecking
        // every index here.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (MessageBackgroundClearLayout) bindings[1], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[7], (ImageView) bindings[8], (MsgTimeBinding) bindings[3], (IncludedMsgTimeBinding) bindings[4], (ConstraintLayout) bindings[2], (TextView) bindings[6], (TextView) bindings[9]);
        // Clears the tags on the views in slots 0 to 2, which mapBindings located by tag; the
        // id-mapped views are left alone.
        this.root.setTag(null);
        clearLayout.setTag(null);
        // Makes each child defer its rebind requests to this binding.
        setContainedBinding(statusInfo);
        setContainedBinding(timeInfo);
        footer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setMsgData(@Nullable MsgPtrData msgData) {
        this.mMsgData = msgData;
        synchronized(this) {
            // Bit 4 marks msgData; the lock pairs with the read-and-clear in executeBindings so a
            // concurrent set is not lost.
            dirtyFlags |= 4L;
        }
        // Observers hear of the change before the rebind that pushes the value into statusInfo is
        // scheduled.
        notifyPropertyChanged(BindingIds.msgData);
        super.requestRebind();
    }

    @Override
    public void setThemeData(@Nullable MessageThemeData themeData) {
        this.mThemeData = themeData;
        synchronized(this) {
            // Bit 8 marks themeData.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingIds.themeData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in one locked step; a setter running after this sets its bit
        // again and schedules another pass.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        MsgPtrData msgData = this.mMsgData;
        MessageThemeData themeData = this.mThemeData;

        // 24 = 8 | 16, so the theme is pushed on a theme change or full invalidation; for flags 8,
        // 8 & 24 = 8 and the theme goes through.
        if ((dirtyFlags & 24L) != 0) {
            this.statusInfo.setThemeData(themeData);
        }

        // 20 = 4 | 16; with flags 8 from a theme-only change, 8 & 20 = 0 and msgData is not sent
        // again.
        if ((dirtyFlags & 20L) != 0L) {
            this.statusInfo.setMsgPtrData(msgData);
        }

        // Children run every pass whatever the flags, so bits 1 and 2 only serve to make
        // hasPendingBindings report work.
        ViewDataBinding.executeBindingsOn(this.statusInfo);
        ViewDataBinding.executeBindingsOn(this.timeInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or either child still has work; the own flags are checked under the
        // lock first.
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.statusInfo.hasPendingBindings()) {
            return true;
        } else {
            if (this.timeInfo.hasPendingBindings()) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 16 is tested by both push checks in executeBindings, so
            // dropping bits 4 and 8 loses nothing.
            dirtyFlags = 16L;
        }

        // Children are invalidated too, so their next pass rebinds everything.
        this.statusInfo.invalidateAll();
        this.timeInfo.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 carries a MsgTimeBinding and 1 an IncludedMsgTimeBinding, matching the count of
        // 2; any other index is reported as not handled.
        switch(localFieldId) {
            case 0:
                return this.onProfileChanged((MsgTimeBinding)object, fieldId);
            case 1:
                return this.onTimeChanged((IncludedMsgTimeBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onProfileChanged(MsgTimeBinding object, int fieldId) {
        // Only the child-binding property id sets a bit; other ids return false and leave the
        // flags alone.
        if (fieldId == BindingIds.childBindingId) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onTimeChanged(IncludedMsgTimeBinding object, int fieldId) {
        if (fieldId == BindingIds.childBindingId) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same lifecycle owner as this binding.
        this.statusInfo.setLifecycleOwner(lifecycleOwner);
        this.timeInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for the msgData and themeData ids and false for any other, changing nothing
        // then; a value of the wrong type throws ClassCastException at the cast.
        boolean handled = true;
        if (BindingIds.msgData == variableId) {
            setMsgData((MsgPtrData) value);
        } else {
            if (BindingIds.themeData != variableId) {
                handled = false;
            } else {
                setThemeData((MessageThemeData) value);
            }
        }
        return handled;
    }

}
