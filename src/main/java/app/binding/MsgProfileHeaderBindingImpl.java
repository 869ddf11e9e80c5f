/*
 * Builds and runs the header binding. The constructor maps the inflated tree into a five-slot
 * array, hands the slots to MsgProfileHeaderBinding, registers the two included bindings as
 * children and schedules a first rebind. One dirty-flag word tracks three reasons to rebind: a
 * change in either include (0x1, 0x2) or a full invalidation (0x4). executeBindings consumes that
 * word under the object lock. Only the full-invalidation bit sets outline clipping on the profile
 * image, while the includes are rebound on every pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.res2.BindingIds;
import app.res2.LayoutIds;
import app.core.context.BindingAdapters;

public class MsgProfileHeaderBindingImpl extends MsgProfileHeaderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots: 0 is the root, 1 the profile image, 2 the inner layout, and 3 and 4 the two
    // included layouts.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The first include sits directly under slot 0, and its binding fills slot 3.
    sIncludes.setIncludes(0, 
            new String[] {"include_msg_ptr_profile"},
            new int[] {3},
            new int[] {LayoutIds.includeMsgPtrProfile});
    // The second include is a child of slot 2, and its binding fills slot 4.
    sIncludes.setIncludes(2, 
            new String[] {"include_msg_time"},
            new int[] {4},
            new int[] {LayoutIds.includeMsgTime});
    // With no id table, every bound view here is located through its layout tag.
    sViewsWithIds = null;
  }
  // views
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;
  public MsgProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MsgProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count of 2 covers the two included bindings, observed as local fields 0 and 1 to match
    // the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[1]
        , (MsgTimeBinding) bindings[3]
        , (IncludedMsgTimeBinding) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        );
    // Clears the tag mapBindings used to locate this view.
    this.profileImage.setTag(null);
    // Registers the include as a child binding so its notifications reach onFieldChange.
    setContainedBinding(this.profileInclude);
    setContainedBinding(this.timeInclude);
    this.rootLayout.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment replaces any pending include bits. This is harmless because
        // executeBindings rebinds both includes on every pass.
        mDirtyFlags = 0x4L;
    }
    // Invalidates the children too, so the whole tree refreshes on the next pass.
    profileInclude.invalidateAll();
    timeInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports true while this binding or either include has unapplied work; the lock covers only
    // the read of this binding's own flags.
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

  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Gives both includes the same lifecycle owner, so their observers follow this binding's
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    profileInclude.setLifecycleOwner(lifecycleOwner);
    timeInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is profileInclude and 1 is timeInclude; any other id is ignored and returns
    // false.
    switch (localFieldId) {
      case 0 :
        return onProfileChanged((MsgTimeBinding) object, fieldId);
      case 1 :
        return onTimeChanged((IncludedMsgTimeBinding) object, fieldId);
    }
    return false;
  }
  private boolean onProfileChanged(MsgTimeBinding ProfileObj, int fieldId) {
    // Only the every-field notification marks the include dirty; a change to one named field sets
    // no bit and returns false.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onTimeChanged(IncludedMsgTimeBinding TimeObj, int fieldId) {
    if (fieldId == BindingIds._all) {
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
        // Snapshotting and clearing under the lock means a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Example: right after construction the flags are 0x4, so clipping is applied. A later change
    // in timeInclude alone leaves 0x2, which skips clipping but still rebinds both includes below.
    if ((dirtyFlags & 0x4L) != 0) {
        BindingAdapters.setClipToOutlineEnabled(this.profileImage, true);
    }
    executeBindingsOn(profileInclude);
    executeBindingsOn(timeInclude);
  }
}
