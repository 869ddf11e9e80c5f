/*
 * Binds the like_history layout to a LorriTroViewModel. A boolean StateFlow from the model decides
 * whether the empty view or the recycler view is visible, and the common header include gets a
 * fixed title and icon. Dirty bits track what changed: 0x1 toolbarHeader, 0x2 the flow's value,
 * 0x4 toolbarLogo, 0x8 a new view model and 0x10 a full invalidation. setViewModel and flow
 * emissions set bits and request a rebind. executeBindings then snapshots and clears the bits
 * under the lock and writes only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.global.common_ui.EmptyView;
import com.zaldebex.global.common_ui.SimpleTabLayout;
import com.zaldebex.global.feature_history.viewmodel.LorriTroViewModel;

import app.res.DrawableIds;
import app.res.StringIds;
import app.chat.ChatRoomViewModel;
import app.chat.LogoHeaderBinding;
import common.IncludeLayoutIds;
import kotlinx.coroutines.flow.StateFlow;
import history.BindingVariables;
import history.ViewIds;

public class LorriTroLayoutBinding extends LorriTroBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The root in slot 0 holds the common header include, whose binding is stored in slot 4
        // and becomes toolbarHeader; the view in slot 1 holds the logo header include, which is
        // stored in slot 5 as toolbarLogo.
        sIncludes.setIncludes(0, 
            new String[] {"include_common_header"},
            new int[] {4},
            new int[] {IncludeLayoutIds.include_common_header});
        sIncludes.setIncludes(1, 
            new String[] {"include_logo_header"},
            new int[] {5},
            new int[] {IncludeLayoutIds.include_logo_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.buttonLayout, 6);
        sViewsWithIds.put(ViewIds.tabLayout, 7);
        sViewsWithIds.put(ViewIds.contentLayout, 8);
        sViewsWithIds.put(ViewIds.titleText, 9);
        sViewsWithIds.put(ViewIds.countText, 10);
        sViewsWithIds.put(ViewIds.subtitleText, 11);
        sViewsWithIds.put(ViewIds.backButton, 12);
        sViewsWithIds.put(ViewIds.tabContainer, 13);
        sViewsWithIds.put(ViewIds.footerLayout, 14);
        sViewsWithIds.put(ViewIds.composeView, 15);
        sViewsWithIds.put(ViewIds.logoImage, 16);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;

    public LorriTroLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 17 slots: 0 to 5 come from binding tags and includes, and 6 to 16 come from
        // the view-id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LorriTroLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (ImageView) bindings[16]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[6]
            , (ComposeView) bindings[15]
            , (EmptyView) bindings[2]
            , (ImageView) bindings[12]
            , (ChatRoomViewModel) bindings[4]
            , (LogoHeaderBinding) bindings[5]
            , (RecyclerView) bindings[3]
            , (SimpleTabLayout) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (ConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[14]
            );
        this.emptyView.setTag(null);
        // Marks the included bindings as contained, so a rebind that either of them requests goes
        // through this binding.
        setContainedBinding(this.toolbarHeader);
        setContainedBinding(this.toolbarLogo);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, but the 0x1a mask in executeBindings includes it. A full
                // invalidation therefore both reloads the header values and re-reads the flow.
                mDirtyFlags = 0x10L;
        }
        toolbarHeader.invalidateAll();
        toolbarLogo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, because executeBindings runs both includes at the
        // end of each pass.
        if (toolbarHeader.hasPendingBindings()) {
            return true;
        }
        if (toolbarLogo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, and a non-null value of another type fails the cast with
        // ClassCastException.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((LorriTroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LorriTroViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of the 0x1a mask, so the next pass fetches the new model's flow.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // in a row lead to one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarHeader.setLifecycleOwner(lifecycleOwner);
        toolbarLogo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots: 0 and 2 for the includes, and 1 for the
        // flow registered in executeBindings. Each handler marks its bit only for the _all field
        // id.
        switch (localFieldId) {
            case 0 :
                return onToolbarHeaderChanged((ChatRoomViewModel) object, fieldId);
            case 1 :
                return onLoadingStateChanged((StateFlow) object, fieldId);
            case 2 :
                return onToolbarLogoChanged((LogoHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarHeaderChanged(ChatRoomViewModel toolbarHeader, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingStateChanged(StateFlow loadingState, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarLogoChanged(LogoHeaderBinding toolbarLogo, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        // Read once into a local so the whole pass sees one model even if setViewModel runs
        // meanwhile.
        LorriTroViewModel viewModel = mViewModel;
        int emptyViewVisibility = 0;
        int recyclerViewVisibility = 0;

        if ((dirtyFlags & 0x1aL) != 0) {
            StateFlow loadingState;
            if (viewModel != null) {
                // A null model yields a null flow, and registering that null clears any observer
                // held in slot 1.
                loadingState = viewModel.getFirstCallFlow();
            }
            else {
                loadingState = null;
            }
            // Re-registering on each pass ties slot 1 to the current model's flow, so emissions
            // from a replaced model's flow no longer reach onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, loadingState);
            // safeUnbox turns a null flow or a null value into false. For example, with no view
            // model yet the state is false, so the recycler view is VISIBLE and the empty view is
            // GONE.
            boolean loadingStateValue = ViewDataBinding.safeUnbox(loadingState != null ? (Boolean) loadingState.getValue() : null);

            if ((dirtyFlags & 0x1aL) != 0) {
                if (loadingStateValue) {
                        dirtyFlags |= 0x140L;
                }
                else {
                        dirtyFlags |= 0xa0L;
                }
            }
            // a true state shows the empty view in place of the list
            emptyViewVisibility = loadingStateValue ? View.VISIBLE : View.GONE;
            recyclerViewVisibility = loadingStateValue ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.emptyView.setVisibility(emptyViewVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        // Only invalidateAll sets 0x10, so the title, icon and show-icon flag are written once
        // after construction and again on each later full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.toolbarHeader.setTitle(getRoot().getResources().getString(StringIds.like_history_title));
            this.toolbarHeader.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), DrawableIds.header_icon));
            this.toolbarHeader.setShowIcon(Boolean.TRUE);
        }
        // The includes are executed on every pass, even when this binding had no dirty bits, so
        // their own pending changes are applied here.
        ViewDataBinding.executeBindingsOn(toolbarHeader);
        ViewDataBinding.executeBindingsOn(toolbarLogo);
    }
    /**
     * Starts as all ones; the constructor's invalidateAll overwrites it with 0x10 before the first
     * pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
