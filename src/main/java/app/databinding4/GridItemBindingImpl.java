/*
 * Keeps the grid item views in step with a MediaPickerViewModel and three LiveData values it
 * exposes. setViewModel and the LiveData callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later snapshots those bits and refreshes only the views whose inputs
 * changed: the click listener on four views, the selected items into gridList, and the two counts
 * into the caption style. Each pass re-fetches the LiveData objects and re-registers them in
 * observer slots 0 to 2, and that is how later emissions reach onFieldChange.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lib.multiimagechooser.common.view.AutoFitGridRecyclerView;

import java.util.List;

import app.coroutines.ResourceIds;
import app.imageedit.MediaPickerViewModel;
import app.res.BindingVariables;
import app.res.IdRes;
import app.ui2.ViewUtils;
import upload.media.MediaInfo;

@SuppressWarnings({"netbeans", "unused"})
public class GridItemBindingImpl extends GridItemBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // overlay, contentLayout and checkBox are found by view ID into slots 6, 7 and 8. The
        // views in slots 1 to 5 have their tags cleared in the constructor, and slot 0 is the
        // root.
        viewIdsMap.put(IdRes.overlay, 6);
        viewIdsMap.put(IdRes.contentLayout, 7);
        viewIdsMap.put(IdRes.checkBox, 8);
    }

    // bits 0-2: live data fields, bit 3: view model, bit 4: invalidate all
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public GridItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 9, includes, viewIdsMap));
    }

    private GridItemBindingImpl(DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        // The 3 is the number of observed-field slots, matching the three registrations in
        // executeBindings and the three cases in onFieldChange. Array indexes decide the fields,
        // for example slot 1 becomes thumbnail and slot 4 caption.
        super(bindingComponent,
                root,
                3,
                (TextView) bindings[2],
                (ImageView) bindings[3],
                (AppCompatCheckBox) bindings[8],
                (ConstraintLayout) bindings[6],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[7],
                (AutoFitGridRecyclerView) bindings[5],
                (TextView) bindings[4]);
        this.titleText.setTag(null);
        this.imageView.setTag(null);
        this.thumbnail.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gridList.setTag(null);
        this.caption.setTag(null);

        // setRootTag lets the binding be found again from the root view. invalidateAll then
        // replaces the initial -1 with bit 16, so the first pass runs every branch.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone satisfies every mask in executeBindings (29, 24 and 26), so a full
            // invalidation refreshes all views.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((MediaPickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MediaPickerViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 8 is in masks 29, 24 and 26, so a new view model rebinds the listeners, the grid
        // items and the caption together.
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot from updateLiveDataRegistration: 0 is getTotalCount, 1 is
        // getSelectedItemsLive and 2 is getSelectedCount. Returning true makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0:
                return onCountChanged((LiveData) object, fieldId);
            case 1:
                return onListChanged((MutableLiveData) object, fieldId);
            case 2:
                return onSelectedChanged((LiveData) object, fieldId);
        }

        return false;
    }

    private boolean onCountChanged(LiveData liveData, int fId) {
        // Only BindingVariables.all notifications set bit 1; any other field id is ignored.
        if (fId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onListChanged(MutableLiveData liveData, int fId) {
        // Bit 2 is only in mask 26, so a list change rebinds just gridList.
        if (fId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedChanged(LiveData liveData, int fId) {
        // Bit 4 is only in mask 29, so just the caption style is recomputed.
        if (fId == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // Copying and zeroing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        MediaPickerViewModel vm = this.viewModel;
        List<MediaInfo> viewModelSelectedItemsGet = null;
        int viewModelCountGetValueInt0 = 0;
        int viewModelCountGetValueInt = 0;
        int viewModelSelectedTitleColor = 0, viewModelNormalTitleColor = 0;
        LiveData<Integer> viewModelCount = null;
        Integer viewModelCountGetValue1 = null;
        LiveData<Integer> viewModelTotalCount = null;
        Integer viewModelTotalCountGetValue1 = null;
        View.OnClickListener viewModelClickListener = null;
        LiveData<List<MediaInfo>> viewModelSelectedItems = null;

        // Mask 29 is bits 16, 8, 4 and 1. For example, flags of 4 after a selected-count change
        // pass 29 but fail 24 and 26, so only the caption is touched.
        if ((dirtyFlagsLocal & 29L) != 0) {
            if (vm != null) {
                viewModelCount = vm.getTotalCount();
                viewModelTotalCount = vm.getSelectedCount();
            }

            // Registering a null LiveData drops whatever was observed in that slot, so replacing
            // or clearing the view model stops updates from the old counts.
            updateLiveDataRegistration(0, viewModelCount);
            updateLiveDataRegistration(2, viewModelTotalCount);

            if (viewModelCount != null) {
                viewModelCountGetValue1 = viewModelCount.getValue();
            }
            if (viewModelTotalCount != null) {
                viewModelTotalCountGetValue1 = viewModelTotalCount.getValue();
            }

            // safeUnbox turns a null value into 0, so a missing view model or an unset LiveData
            // counts as zero.
            viewModelCountGetValueInt0 = ViewDataBinding.safeUnbox(viewModelCountGetValue1);
            viewModelCountGetValueInt = ViewDataBinding.safeUnbox(viewModelTotalCountGetValue1);
        }
        if ((dirtyFlagsLocal & 24L) != 0) {
            if (vm != null) {
                viewModelClickListener = vm.getClickListener();
            }
        }
        if ((dirtyFlagsLocal & 29L) != 0) {
            viewModelNormalTitleColor = ResourceIds.normalTitleColor;
            viewModelSelectedTitleColor = ResourceIds.selectedTitleColor;
        }
        if ((dirtyFlagsLocal & 26L) != 0) {

            if (vm != null) {
                viewModelSelectedItems = vm.getSelectedItemsLive();
            }

            updateLiveDataRegistration(1, viewModelSelectedItems);

            if (viewModelSelectedItems != null) {
                viewModelSelectedItemsGet = viewModelSelectedItems.getValue();
            }
        }

        if ((dirtyFlagsLocal & 24L) != 0) {
            this.imageView.setOnClickListener(viewModelClickListener);
            this.thumbnail.setOnClickListener(viewModelClickListener);
            this.titleText.setOnClickListener(viewModelClickListener);
            this.caption.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlagsLocal & 26L) != 0) {
            ViewUtils.bindItems(this.gridList, viewModelSelectedItemsGet);
        }
        if ((dirtyFlagsLocal & 29L) != 0) {
            // The fourth argument comes from getSelectedCount and the fifth from getTotalCount;
            // swapping them hands applyStateStyle the counts in reverse.
            ViewUtils.applyStateStyle(this.caption,
                    viewModelNormalTitleColor,
                    viewModelSelectedTitleColor,
                    viewModelCountGetValueInt,
                    viewModelCountGetValueInt0);
        }
    }
}
