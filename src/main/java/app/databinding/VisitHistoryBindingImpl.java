/*
 * Binds the visit history screen: it writes a fixed title and icon into the included header and
 * shows either the empty view or the list according to the view model's empty StateFlow. Bits in
 * mDirtyFlags track the change sources: 0x1 the empty flow, 0x2 the header, 0x4 a new view model,
 * 0x8 a full invalidate. executeBindings takes the bits under the lock and, when 0x1, 0x4 or 0x8
 * is set, re-reads the flow and re-registers it as local field 0. It then applies both
 * visibilities, writes the header on 0x8, and ends by running the header's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.chat.ChatRoomViewModel;

import com.zaldebex.global.common_ui.EmptyView;
import com.zaldebex.global.common_ui.SimpleTabLayout;
import com.zaldebex.global.common_ui.StickyScrollView;
import com.zaldebex.global.feature_history.viewmodel.VisitHistoryViewModel;

import app.history.BindingVariables;
import app.history.ViewIds;

import kotlinx.coroutines.flow.StateFlow;

import app.res.DrawableIds;
import app.res.StringIds;

import app.ui3.IncludeLayoutIds;

public class VisitHistoryBindingImpl extends VisitHistoryBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Nine slots: 0 contentLayout (the root), 1 footerLayout, 2 empty view, 3 list, 4 the included
    // header, and 5 to 8 the views mapped by id below. The include sits inside slot 1, not the
    // root.
    sIncludes = new IncludedLayouts(9);
    sIncludes.setIncludes(1,
        new String[] {"include_common_header"},
        new int[] {4},
        new int[] {IncludeLayoutIds.commonHeader});
    // The slot numbers here must match the indexes read in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.stickyScrollView, 5);
    sViewsWithIds.put(ViewIds.tabLayout, 6);
    sViewsWithIds.put(ViewIds.rootLayout, 7);
    sViewsWithIds.put(ViewIds.imageView, 8);
  }

  @NonNull
  private final ConstraintLayout contentLayout;

  @NonNull
  private final ConstraintLayout footerLayout;

  public VisitHistoryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 9 covers slots 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private VisitHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields, matching the cases in onFieldChange: 0 is the empty flow and 1 is the
    // header.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[8]
        , (EmptyView) bindings[2]
        , (ChatRoomViewModel) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (StickyScrollView) bindings[5]
        , (SimpleTabLayout) bindings[6]
        , (ConstraintLayout) bindings[7]
        );
    // Tags are cleared on each view that is held in a field.
    this.emptyView.setTag(null);
    setContainedBinding(this.commonHeader);
    // Slot 0 is the root view passed to mapBindings, kept privately as contentLayout. The public
    // rootLayout field is a different view, from slot 7.
    this.contentLayout = (ConstraintLayout) bindings[0];
    this.contentLayout.setTag(null);
    // Slot 1 is the layout that contains the header include.
    this.footerLayout = (ConstraintLayout) bindings[1];
    this.footerLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Starting bit 0x8 makes the first pass read the flow and fill the header.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the pending bits rather than adding to them; 0x8 alone passes both the 0xd mask
        // and the header check.
        mDirtyFlags = 0x8L;
    }
    commonHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The header's pending work also counts as pending here.
    if (commonHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BindingVariables.viewModel is handled; other ids return false.
    if (BindingVariables.viewModel == variableId) {
      setViewModel((VisitHistoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable VisitHistoryViewModel viewModel) {
    // Assigned before the bit is set, so the next pass reads this model.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Notifies property observers, then schedules the pass.
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header gets the same lifecycle owner.
    commonHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The cases match the local field count of 2 passed to the superclass.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelEmptyFlow((StateFlow) object, fieldId);
      case 1 :
        return onChangeCommonHeader((ChatRoomViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelEmptyFlow(StateFlow ViewModelEmptyFlow, int fieldId) {
    // Reacts only to an all-fields change: it sets 0x1 and returns true to report the change as
    // relevant.
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCommonHeader(ChatRoomViewModel CommonHeader, int fieldId) {
    // Sets 0x2, which no mask in executeBindings tests. The header still rebinds through
    // executeBindingsOn.
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot of the bits and clears them under the lock.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int viewModelEmptyViewGone = 0;
    @Nullable
    StateFlow viewModelEmptyFlow = null;
    int viewModelEmptyViewVisible = 0;
    @Nullable
    VisitHistoryViewModel viewModel = this.viewModel;

    // For example, setViewModel leaves 0x4, and 0x4 & 0xd = 0x4, so the flow is re-read. A header
    // change alone leaves 0x2 & 0xd = 0 and skips this block.
    if ((dirtyFlags & 0xdL) != 0) {



        // A null model leaves the flow null.
        if (viewModel != null) {
          // read viewModel.emptyFlow
          viewModelEmptyFlow = viewModel.getGetEmptyFlow();
        }
        // Registers the current flow at local field 0, so its updates arrive at
        // onChangeViewModelEmptyFlow. Replacing the model moves the registration to the new flow.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelEmptyFlow);


        // read safeUnbox(viewModel.emptyFlow.getValue())
        boolean viewModelEmpty = safeUnbox(viewModelEmptyFlow!=null? (java.lang.Boolean) viewModelEmptyFlow.getValue() : null);
        if((dirtyFlags & 0xdL) != 0) {
          if(viewModelEmpty) {
                dirtyFlags |= 0xa0L;
          }
          else {
                dirtyFlags |= 0x50L;
          }
        }


        // the empty view is shown while the flow holds true, the list otherwise
        viewModelEmptyViewGone = (viewModelEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        // Example: with a null model the flow is null and safeUnbox gives false, so the empty view
        // is GONE and the list VISIBLE. A flow value of true gives empty view VISIBLE and list
        // GONE.
        viewModelEmptyViewVisible = (viewModelEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
    }
    // Visibilities are applied only on passes that computed them. Otherwise both locals stay 0,
    // which is View.VISIBLE and would show both views.
    if ((dirtyFlags & 0xdL) != 0) {

      this.emptyView.setVisibility(viewModelEmptyViewGone);
      this.recyclerView.setVisibility(viewModelEmptyViewVisible);
    }
    // The title string and icon come only from resources, so they are written on a full
    // invalidation alone.
    if ((dirtyFlags & 0x8L) != 0) {

      this.commonHeader.setTitle(getRoot().getResources().getString(StringIds.headerTitleVisit));
      this.commonHeader.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableIds.headerIcon));
      this.commonHeader.setShowIcon(true);
    }
    // Runs after the header writes, on every pass.
    executeBindingsOn(commonHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
