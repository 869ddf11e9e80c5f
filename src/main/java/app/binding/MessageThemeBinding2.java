/*
 * Binds a message bubble layout that holds two included layouts, a profile one and a time one, and
 * has one bound variable, the MessageThemeData theme. Setting the theme or invalidating marks the
 * flags and requests a rebind. executeBindings then hands the theme to the profile include when
 * bit 4 or 8 is set and runs both includes. Changes reported by the two includes only set their
 * own bits and make the children run again; this binding sets no view values itself.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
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

public class MessageThemeBinding2 extends MessageBubbleBinding {
@Nullable
private static final IncludedLayouts sIncludes;
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
    // Six slots: the view at slot 1 (clearLayout) includes include_msg_ptr_profile into slot 3,
    // the view at slot 2 (contentLayout) includes include_msg_time into slot 4, and the message
    // text is found by id in slot 5.
    sIncludes = new IncludedLayouts(6);
    sIncludes.setIncludes(1, new String[]{"include_msg_ptr_profile"},new int[]{3},new int[]{LayoutIds.includeMsgPtrProfile});
    sIncludes.setIncludes(2, new String[]{"include_msg_time"},new int[]{4},new int[]{LayoutIds.includeMsgTime});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.messageText, 5);
  }
/**
 * Bit 1 is the profile include, 2 the time include, 4 a new theme and 8 a full invalidation;
 * starting at -1 keeps every bit set until invalidateAll replaces the value.
 */
private  long mDirtyFlags = -1L;
public MessageThemeBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
private MessageThemeBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[0]
        , (MessageBackgroundClearLayout) bindings[1]
        , (MsgTimeBinding) bindings[3]
        , (IncludedMsgTimeBinding) bindings[4]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[5]
        );
    this.container.setTag(null);
    this.clearLayout.setTag(null);
    setContainedBinding(this.profileInclude);
    setContainedBinding(this.timeInclude);
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

@Override
public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 8L;
    }
    profileInclude.invalidateAll();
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
    if (profileInclude.hasPendingBindings()) {
        return true;
    }
    if (timeInclude.hasPendingBindings()) {
        return true;
    }
    return false;
}

@Override
public boolean setVariable(final int variableId, @Nullable final Object variable)  {
    boolean variableSet = true;
    // Any other id returns false so the caller knows this layout has no such variable.
    if (BindingIds.theme == variableId) {
            setTheme((MessageThemeData) variable);
        }
    else {
        variableSet = false;
    }
    return variableSet;
}

@Override
public void setTheme(@Nullable final MessageThemeData Theme) {
    // A null theme is accepted and is passed to the profile include on the next pass.
    this.theme = Theme;
    synchronized(this) {
        mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(BindingIds.theme);
    super.requestRebind();
}

@Override
protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onPtrProfileChanged((MsgTimeBinding) object, fieldId);
        case 1 :
            return onTimeChanged((IncludedMsgTimeBinding) object, fieldId);
    }
    return false;
}
private boolean onPtrProfileChanged(MsgTimeBinding PtrProfile, int fieldId) {
    if (fieldId == BindingIds._all) {
        synchronized(this) {
                mDirtyFlags |= 1L;
            }
        return true;
    }
    return false;
}
private boolean onTimeChanged(IncludedMsgTimeBinding Time, int fieldId) {
    if (fieldId == BindingIds._all) {
        synchronized(this) {
                mDirtyFlags |= 2L;
            }
        return true;
    }
    return false;
}

@Override
protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock, so a change during the pass is kept for the next
    // one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    MessageThemeData theme = this.theme;

        // 0xc is 8 | 4, so the theme is pushed after setTheme or invalidateAll; for example a
        // change reported only by the time include sets bit 2 and skips this step.
        if ((dirtyFlags & 0xcL) != 0) {
            this.profileInclude.setThemeData(theme);
        }
    ViewDataBinding.executeBindingsOn(profileInclude);
    ViewDataBinding.executeBindingsOn(timeInclude);
}
@Override
public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    profileInclude.setLifecycleOwner(lifecycleOwner);
    timeInclude.setLifecycleOwner(lifecycleOwner);
}
}
