/*
 * Binds a layout whose root ConstraintLayout holds an included header and five views found by id:
 * message text, empty view, refresh layout, list and image. The public constructor collects the
 * views into seven slots with mapBindings. The private constructor hands the slots to
 * LottieRefreshBinding and calls invalidateAll. invalidateAll and header-change callbacks set bits
 * in mDirtyFlags. executeBindings takes and clears those bits under the lock, writes the header's
 * icon, show-icon flag and title only when bit 0x2 is set, and then lets the header binding run
 * its own pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import chatroom.ChatRoomViewModel;

import com.zaldebex.global.common_ui.EmptyView;
import com.zaldebex.global.common_ui.lottie_refresh.LottieSwipeRefreshLayout;

import app.history.BindingVariables;
import app.history.ViewIds;

import app.res.DrawableIds;
import app.res.StringIds;

import app.ui3.IncludeLayoutIds;

public class LottieRefreshBindingImpl extends LottieRefreshBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots: 0 is the root, 1 the included header, and 2 to 6 the views listed in
    // sViewsWithIds. The include sits inside slot 0 and fills slot 1.
    sIncludes = new IncludedLayouts(7);
    sIncludes.setIncludes(0,
        new String[] {"include_common_header"},
        new int[] {1},
        new int[] {IncludeLayoutIds.commonHeader});
    // Maps each view id to the slot where mapBindings stores the found view. The private
    // constructor reads the same slot numbers, so both must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.messageText, 2);
    sViewsWithIds.put(ViewIds.emptyView, 3);
    sViewsWithIds.put(ViewIds.refreshLayout, 4);
    sViewsWithIds.put(ViewIds.recyclerView, 5);
    sViewsWithIds.put(ViewIds.imageView, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  public LottieRefreshBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 7 matches the slot numbers above, and the filled array goes straight to the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LottieRefreshBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of observed local fields; onFieldChange handles only id 0, the header.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[6]
        , (EmptyView) bindings[3]
        , (ChatRoomViewModel) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (LottieSwipeRefreshLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    // Links the header binding to this one as its container.
    setContainedBinding(this.commonHeader);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag once the view is held in rootLayout.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the first dirty bit so the first executeBindings pass writes the header.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all pending bits with 0x2, the bit that makes executeBindings rewrite the
        // header. For example, the starting all-ones value becomes 0x2.
        mDirtyFlags = 0x2L;
    }
    // Resets the header as well, so it also rebinds fully.
    commonHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work exists if either this binding's bits or the header's are non-zero. The lock
    // matches every writer of mDirtyFlags.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (commonHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This binding declares no variables, so nothing is stored and true is returned for every id.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the header observes with the same lifecycle as this binding.
    commonHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCommonHeader((ChatRoomViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCommonHeader(ChatRoomViewModel CommonHeader, int fieldId) {
    // Only a change reported for all fields marks the header dirty (bit 0x1). Any other field id
    // returns false and sets nothing.
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the bits in one locked step, so a change that arrives while views are
    // being written sets fresh bits for another pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Bit 0x2 comes only from invalidateAll, so the icon, icon flag and title are written on the
    // first pass and after each full invalidation, not when only 0x1 is set.
    if ((dirtyFlags & 0x2L) != 0) {

      this.commonHeader.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableIds.refreshIcon));
      this.commonHeader.setShowIcon(true);
      this.commonHeader.setTitle(getRoot().getResources().getString(StringIds.refreshMessage));
    }
    // Runs after the writes above, so the header binds the values just set; it runs on every pass.
    executeBindingsOn(commonHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
