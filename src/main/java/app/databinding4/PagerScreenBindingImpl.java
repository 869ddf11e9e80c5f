/*
 * Feeds the ViewPager2 with the image list held by an ImageEditViewModel, and the pager is the
 * only view this binding updates. setViewModel and changes to the images LiveData each set a dirty
 * bit and request a rebind. executeBindings then fetches the LiveData, re-registers it in observer
 * slot 0 and passes its current value to ViewUtils.bindItems. The other views are only mapped so
 * callers can reach them through the base class fields.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import app.imageedit.ImageEditViewModel;
import app.res.BindingVariables;
import app.res.IdRes;
import app.ui2.ViewUtils;

@SuppressWarnings({"netbeans", "unused"})
public class PagerScreenBindingImpl extends PagerScreenBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // These eight views are found by view ID into slots 2 to 9; slot 1, the pager, is
        // tag-cleared.
        viewIdsMap.put(IdRes.header, 2);
        viewIdsMap.put(IdRes.iconEnd, 3);
        viewIdsMap.put(IdRes.titleText, 4);
        viewIdsMap.put(IdRes.countText, 5);
        viewIdsMap.put(IdRes.frame, 6);
        viewIdsMap.put(IdRes.rootLayout, 7);
        viewIdsMap.put(IdRes.iconStart, 8);
        viewIdsMap.put(IdRes.labelText, 9);
    }

    // bit 0: images live data, bit 1: view model, bit 2: invalidate all
    private long dirtyFlags = -1L;

    // Holds slot 0, the inflated root, which is a different view from the base class rootLayout.
    @NonNull
    private final ConstraintLayout rootLayout5;

    public PagerScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 10, includes, viewIdsMap));
    }

    private PagerScreenBindingImpl(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        // The 1 declares one observed-field slot, for the images LiveData. The base field
        // rootLayout gets slot 7, the view with IdRes.rootLayout, not the root.
        super(bindingComponent,
                root,
                1,
                (ConstraintLayout) bindings[7],
                (FrameLayout) bindings[6],
                (ViewPager2) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (ConstraintLayout) bindings[2],
                (ImageView) bindings[8],
                (ImageView) bindings[3],
                (TextView) bindings[9]);
        this.pager.setTag(null);
        this.rootLayout5 = (ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 satisfies mask 7, so the first pass binds the pager even before a view model
            // is set.
            dirtyFlags = 4L;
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
        // Only the viewModel id is consumed; other ids return false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((ImageEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ImageEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 also satisfies mask 7, so a new view model re-fetches and re-registers its
            // LiveData.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelLiveDataChanged((MutableLiveData) object, fieldId);
        }

        return false;
    }

    private boolean onViewModelLiveDataChanged(MutableLiveData viewModelLiveData, int fid) {
        // Only a BindingVariables.all notification sets bit 1 and returns true, which makes the
        // base class request a rebind.
        if (fid == BindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        ImageEditViewModel vm = this.viewModel;
        List<upload.media.MediaInfo> viewModelImagesLiveDataGet = null;
        LiveData<List<upload.media.MediaInfo>> viewModelImagesLiveData = null;

        if ((dirtyFlagsLocal & 7L) != 0) {
            if (vm != null) {
                viewModelImagesLiveData = vm.getImagesLiveData();
            }

            // This is called even with null, which drops the observer on the previous view model's
            // LiveData, so a replaced view model no longer triggers rebinding.
            updateLiveDataRegistration(0, viewModelImagesLiveData);

            if (viewModelImagesLiveData != null) {
                viewModelImagesLiveDataGet = viewModelImagesLiveData.getValue();
            }
        }

        if ((dirtyFlagsLocal & 7L) != 0) {
            // The pager receives the current list, or null when there is no view model or the
            // LiveData holds no value yet.
            ViewUtils.bindItems(this.pager, viewModelImagesLiveDataGet);
        }
    }
}
