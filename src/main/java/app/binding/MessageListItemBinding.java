/*
 * Binds a list item layout whose only bound content is one included time layout; it sets no view
 * values of its own, and its passes only keep that child binding up to date. Construction maps an
 * eight-slot view table, hands the views to the MessageContentBinding superclass and forces a
 * first full pass. Rebinds come from invalidateAll or from a whole-object change reported by the
 * time child, and each pass clears the flags and runs the child's bindings.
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

import com.zaldebex.global.common_ui.MessageBackgroundClearLayout;

import app.res2.BindingIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public class MessageListItemBinding extends MessageContentBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots: the view at slot 1 (the footer layout) includes include_msg_time,
        // whose binding is placed in slot 2, and views found by id fill slots 3 to 7.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"include_msg_time"}, new int[]{2}, new int[]{LayoutIds.includeMsgTime});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.backgroundLayout, 3);
        sViewsWithIds.put(ViewIds.messageLayout, 4);
        sViewsWithIds.put(ViewIds.messageImage, 5);
        sViewsWithIds.put(ViewIds.messageText, 6);
        sViewsWithIds.put(ViewIds.messageSubText, 7);
    }
    /**
     * Bit 1 marks a change in the time child and bit 2 a full invalidation; starting at -1 sets
     * every bit until the constructor's invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    public MessageListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MessageListItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (MessageBackgroundClearLayout) bindings[3]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[4]
                , (IncludedMsgTimeBinding) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        // Clears the tags that mapBindings used to find these views, and registers the time
        // include as a child binding of this one.
        this.container.setTag(null);
        setContainedBinding(timeInclude);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        // The child is invalidated too, so a full rebind of the item also rebinds the included
        // time layout.
        timeInclude.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timeInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        return true;
    }
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTimeChanged((IncludedMsgTimeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTimeChanged(IncludedMsgTimeBinding Time, int fieldId) {
        // Only a whole-object change counts; any other field id returns false and requests no
        // rebind.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock before running the child means a change that
            // arrives during the pass sets a fresh bit and is handled on the next pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(timeInclude);
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        timeInclude.setLifecycleOwner(lifecycleOwner);
    }
}
