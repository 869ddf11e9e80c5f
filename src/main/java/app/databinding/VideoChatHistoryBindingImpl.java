/*
 * Binds the video chat history screen: it fills the included header with a title and icon, and
 * toggles the empty view and the list from the view model's loading StateFlow. Each change source
 * sets a bit in mDirtyFlags (0x1 flow changed, 0x2 header changed, 0x4 view model replaced, 0x8
 * full invalidate) and asks for a rebind. executeBindings takes the bits and re-reads the flow
 * when 0x1, 0x4 or 0x8 is set, re-registering it as local field 0 so later changes return through
 * onFieldChange. It then sets both visibilities, writes the header on 0x8, and finally runs the
 * header's own bindings.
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
import com.zaldebex.global.feature_history.viewmodel.VideoChatHistoryViewModel;

import app.history.BindingVariables;
import app.history.ViewIds;

import kotlinx.coroutines.flow.StateFlow;

import app.res.DrawableIds;
import app.res.StringIds;

import app.ui3.IncludeLayoutIds;

public class VideoChatHistoryBindingImpl extends VideoChatHistoryBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: 0 root, 1 empty view, 2 list, 3 included header, 4 tab layout, 5 image. The
    // include inside the root fills slot 3.
    sIncludes = new IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"include_common_header"},
        new int[] {3},
        new int[] {IncludeLayoutIds.commonHeader});
    // Maps the tab layout and image ids to slots 4 and 5. mapBindings fills slots 1 and 2 without
    // an entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.tabLayout, 4);
    sViewsWithIds.put(ViewIds.imageView, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  public VideoChatHistoryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private VideoChatHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields, matching the cases in onFieldChange: 0 is the loading flow and 1 is the
    // header.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[5]
        , (EmptyView) bindings[1]
        , (ChatRoomViewModel) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (SimpleTabLayout) bindings[4]
        );
    // The tags on the empty view, root and list are cleared once each view is held in its field.
    this.emptyView.setTag(null);
    setContainedBinding(this.commonHeader);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Starts with bit 0x8 so the first pass reads the flow and writes the header.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces pending bits with 0x8, which alone passes both the 0xd mask and the header
        // check in executeBindings.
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
    if (commonHeader.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted; any other id returns false and leaves the model
    // unchanged.
    if (BindingVariables.viewModel == variableId) {
      setViewModel((VideoChatHistoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable VideoChatHistoryViewModel viewModel) {
    // The field is written before the bit is set, so the pass that sees 0x4 reads the new model.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Notifies observers of the viewModel property, then schedules the pass that applies the new
    // model.
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header gets the same owner, so both observe with one lifecycle.
    commonHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given at registration: 0 for the loading flow registered in
    // executeBindings, 1 for the header.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoadingFlow((StateFlow) object, fieldId);
      case 1 :
        return onChangeCommonHeader((ChatRoomViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoadingFlow(StateFlow ViewModelLoadingFlow, int fieldId) {
    // Only an all-fields change marks the flow dirty (0x1); other ids return false.
    if (fieldId == BindingVariables._all) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCommonHeader(ChatRoomViewModel CommonHeader, int fieldId) {
    // A header change sets 0x2. That bit reaches the header only through executeBindingsOn, not
    // the visibility or title code.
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
    // Takes and clears the bits under the lock, so changes that arrive during the pass set new
    // bits for another pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int viewModelLoadingViewGone = 0;
    @Nullable
    StateFlow viewModelLoadingFlow = null;
    int viewModelLoadingViewVisible = 0;
    @Nullable
    VideoChatHistoryViewModel viewModel = this.viewModel;

    // 0xd is 0x1, 0x4 and 0x8 combined: flow value changed, model replaced, or full invalidate.
    // For example, flags of 0x2 from a header change give 0x2 & 0xd = 0, so neither the flow nor
    // the visibilities are touched.
    if ((dirtyFlags & 0xdL) != 0) {



        // With a null model, the flow stays null.
        if (viewModel != null) {
          // read viewModel.loadingFlow
          viewModelLoadingFlow = viewModel.getLoadingFlow();
        }
        // Points local field 0 at the current flow, replacing the flow of an earlier model.
        // Passing null leaves nothing registered there.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelLoadingFlow);


        // read safeUnbox(viewModel.loadingFlow.getValue())
        boolean viewModelLoading = safeUnbox(viewModelLoadingFlow!=null? (java.lang.Boolean) viewModelLoadingFlow.getValue() : null);
        if((dirtyFlags & 0xdL) != 0) {
          if(viewModelLoading) {
                dirtyFlags |= 0xa0L;
          }
          else {
                dirtyFlags |= 0x50L;
          }
        }


        // the empty view is shown while the flow holds true, the list otherwise
        viewModelLoadingViewGone = (viewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        // Opposite of the line above. If the model or flow is null, safeUnbox turns the null into
        // false, so the empty view is GONE and the list VISIBLE.
        viewModelLoadingViewVisible = (viewModelLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
    }
    // Same mask as above, so the views are touched only on a pass that computed both values.
    // Otherwise the zero defaults, which equal View.VISIBLE, would show both views.
    if ((dirtyFlags & 0xdL) != 0) {

      this.emptyView.setVisibility(viewModelLoadingViewGone);
      this.recyclerView.setVisibility(viewModelLoadingViewVisible);
    }
    // The header text and icon depend on nothing observed, so they are written only on a full
    // invalidation.
    if ((dirtyFlags & 0x8L) != 0) {

      this.commonHeader.setTitle(getRoot().getResources().getString(StringIds.headerTitleVideoChat));
      this.commonHeader.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableIds.headerIcon));
      this.commonHeader.setShowIcon(true);
    }
    // Runs last so the header binds the values set above. It runs on every pass, including passes
    // where only 0x2 was set.
    executeBindingsOn(commonHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
