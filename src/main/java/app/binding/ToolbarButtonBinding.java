/*
 * Binds the toolbar_button layout: an ImageButton, an icon ImageView, a label TextView and an
 * inner ConstraintLayout that includes include_msg_time as msgTime. The included binding is
 * contained, so invalidation, pending checks and the lifecycle owner forward to it, and every
 * binding pass runs it. Bit 0x2 marks a full invalidation and alone triggers the clip-to-outline
 * call on icon. Bit 0x1 records a whole-object change reported by msgTime and only causes a pass
 * in which msgTime is executed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.core.context.BindingAdapters;

import cc.BindingIds;
import cc.LayoutIds;
import cc.ViewIds;

public class ToolbarButtonBinding extends ButtonBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 2, the inner container, includes include_msg_time, whose binding lands in slot 3.
        sIncludes.setIncludes(2, new String[]{"include_msg_time"},
                new int[]{3}, new int[]{LayoutIds.include_msg_time});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are found by id; slots 1 and 2 come from binding tags.
        sViewsWithIds.put(ViewIds.label, 4);
        sViewsWithIds.put(ViewIds.button, 5);
    }

    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;


    public ToolbarButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ToolbarButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single tracked local field, msgTime, matching case 0 in onFieldChange; base
        // order is button (5), icon (1), msgTime (3), container (2), label (4).
        super(bindingComponent, root, 1, (ImageButton) bindings[5], (ImageView) bindings[1],
                (IncludedMsgTimeBinding) bindings[3], (ConstraintLayout) bindings[2],
                (TextView) bindings[4]);
        icon.setTag(null);
        setContainedBinding(msgTime);
        container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so the first pass rebinds it along with this
        // one.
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
        // A pending pass in the child counts as pending for this binding.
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
                return onChangeMsgTime((IncludedMsgTimeBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMsgTime(IncludedMsgTimeBinding binding, int fieldId) {
        // Any field id other than BindingIds._all returns false and leaves the flags untouched.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        msgTime.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setClipToOutlineEnabled(this.icon, true);
        }
        // Runs on every pass after the parent's own work, regardless of which bits were set.
        executeBindingsOn(msgTime);
    }
}
