/*
 * Binds the photo message layout, which has no variables of its own and owns one included time
 * binding. Its only direct binding turns on outline clipping for the photo view during a full
 * rebind. Every pass then runs pending work in the time child. Invalidation, pending checks and
 * the lifecycle owner are all passed down to that child.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.core.context.BindingAdapters;
import app.res2.BindingIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;

public class PhotoMessageBindingImpl extends PhotoMessageBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the photo view, 2 the container holding the include, 3 the
        // included time binding, and 4 and 5 the name and emoticon button found by id.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(2,
                new String[] {"include_msg_time"},
                new int[] {3},
                new int[] {LayoutIds.includeMsgTime});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.nameText, 4);
        sViewsWithIds.put(ViewIds.emoticonButton, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PhotoMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PhotoMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the time binding id 0, the only id onFieldChange handles.
        super(bindingComponent, root, 1
                , (android.widget.ImageButton) bindings[5]
                , (com.zaldebex.global.common_ui.GroupPhotoView) bindings[1]
                , (IncludedMsgTimeBinding) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.groupPhotoView.setTag(null);
        setContainedBinding(this.timeBinding);
        this.container.setTag(null);
        // The root is kept in a private field because PhotoMessageBinding has no field for it; its
        // tag is cleared like the others.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind; 0x1 marks a change reported by the time child.
            mDirtyFlags = 0x2L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        timeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimeBinding((IncludedMsgTimeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimeBinding(IncludedMsgTimeBinding TimeBinding, int fieldId) {
        // Only dataVariable changes are accepted; any other id returns false.
        if (fieldId == BindingIds.dataVariable) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        // A child change leaves the flags at 0x1, which skips this step, so the clipping call runs
        // once per full invalidate rather than on every time update.
        if ((dirtyFlags & 0x2L) != 0) {

            BindingAdapters.setClipToOutlineEnabled(this.groupPhotoView, true);
        }
        // Runs whether or not any bit is set; the child rebinds only if it has pending work.
        executeBindingsOn(timeBinding);
    }
}
