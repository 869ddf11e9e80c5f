/*
 * Concrete binding for the ItemMessageListBinding layout. The constructor maps the inflated tree
 * into seventeen slots: the root, the profile layout, two copies of the same count include and
 * thirteen id-addressed views. It passes them to the base class in that class's parameter order.
 * The two count includes are observed as local fields 0 and 1; whole-object changes set dirty bits
 * 0x1 and 0x2, while invalidateAll sets 0x4. On a full invalidation, executeBindings pushes icon
 * and text sizes read from resources into both includes, then rebinds the includes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.res2.BindingIds;
import app.res2.ViewIds;
import app.ui3.IncludeLayoutIds;
import app.res.DimenIds;

import sharedbinding.IncludedFooterBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.common_ui.NationBadge;

public class ProfileSummaryBindingImpl extends ItemMessageListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Seventeen slots: 0 is the root, 1 the profile layout, 2 and 3 the count includes, and 4 to
    // 16 the views listed in the id table below.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    // Both includes use the same layout inside slot 1, so only the slot tells them apart: 2
    // becomes followerCountItem and 3 followingCountItem.
    sIncludes.setIncludes(1, 
            new String[] {"include_msg_cnt", "include_msg_cnt"},
            new int[] {2, 3},
            new int[] {IncludeLayoutIds.includeMsgCnt, IncludeLayoutIds.includeMsgCnt});
    // Each entry maps a view id to its slot; for example, the nameText id fills slot 14, which the
    // constructor passes as nameText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.avatarImage, 4);
    sViewsWithIds.put(ViewIds.statsLayout, 5);
    sViewsWithIds.put(ViewIds.coverImage, 6);
    sViewsWithIds.put(ViewIds.followerBadge, 7);
    sViewsWithIds.put(ViewIds.animationView, 8);
    sViewsWithIds.put(ViewIds.followerCountText, 9);
    sViewsWithIds.put(ViewIds.followingCountText, 10);
    sViewsWithIds.put(ViewIds.followingBadge, 11);
    sViewsWithIds.put(ViewIds.verifiedIcon, 12);
    sViewsWithIds.put(ViewIds.nationBadge, 13);
    sViewsWithIds.put(ViewIds.nameText, 14);
    sViewsWithIds.put(ViewIds.statusText, 15);
    sViewsWithIds.put(ViewIds.bioText, 16);
  }

  // views
  private final ConstraintLayout rootLayout;

  /**
   * The local of the same name in executeBindings hides this field, which is why that method
   * writes this.dirtyFlags explicitly.
   */
  private long dirtyFlags = -1L;
  public ProfileSummaryBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ProfileSummaryBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Local field count 2 covers the two count includes; the slot casts must follow the base
    // constructor's parameter order, not slot order.
    super(bindingComponent, root, 2
        , (com.zaldebex.global.common_ui.NumberBadge) bindings[7]
        , (com.zaldebex.global.common_ui.NumberBadge) bindings[11]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (IncludedFooterBinding) bindings[2]
        , (IncludedFooterBinding) bindings[3]
        , (NationBadge) bindings[13]
        , (android.widget.ImageView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (LottieAnimationView) bindings[8]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[15]
        );
    // Registers both count includes as children, so their notifications arrive through
    // onFieldChange with local ids 0 and 1.
    setContainedBinding(this.followerCountItem);
    setContainedBinding(this.followingCountItem);
    // Slot 1 has no id entry, so the profile layout was located by its tag, which is cleared here.
    this.profileLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment replaces pending include bits; the includes are rebound on every pass
        // anyway.
        dirtyFlags = 0x4L;
    }
    followerCountItem.invalidateAll();
    followingCountItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports true while this binding or either count include still has work to apply.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (followerCountItem.hasPendingBindings()) {
        return true;
    }
    if (followingCountItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Gives both includes the same lifecycle owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    followerCountItem.setLifecycleOwner(lifecycleOwner);
    followingCountItem.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the follower count include and 1 the following count include; any other id
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onFollowerCountChanged((IncludedFooterBinding) object, fieldId);
      case 1 :
        return onFollowingCountChanged((IncludedFooterBinding) object, fieldId);
    }
    return false;
  }
  private boolean onFollowerCountChanged(IncludedFooterBinding FollowerCountObj, int fieldId) {
    // Only the every-field notification sets a bit; a single-field change returns false and leaves
    // the flags alone.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onFollowingCountChanged(IncludedFooterBinding FollowingCountObj, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock, so changes during binding are kept for the next pass.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Sizes are pushed only on a full invalidation, not on include-only changes.
    // Both includes receive the icon and text sizes here.
    if ((dirtyFlags & 0x4L) != 0) {
        // getDimension returns the resource converted to pixels for the current display, as a
        // float. The same two resources feed both includes, so follower and following counts
        // always get matching sizes.
        this.followerCountItem.setIconSize(getRoot().getResources().getDimension(DimenIds.countIconSize));
        this.followerCountItem.setTextSize(getRoot().getResources().getDimension(DimenIds.countTextSize));
        this.followingCountItem.setIconSize(getRoot().getResources().getDimension(DimenIds.countIconSize));
        this.followingCountItem.setTextSize(getRoot().getResources().getDimension(DimenIds.countTextSize));
    }
    // Runs after the size setters above, so sizes set in this pass are applied in this same pass.
    executeBindingsOn(followerCountItem);
    executeBindingsOn(followingCountItem);
  }
}
