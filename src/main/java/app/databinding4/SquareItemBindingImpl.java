/*
 * Fills a square media tile from a MediaInfo item and a MediaPickerViewModel. It sets a badge on
 * label, a divider visibility flag that is true for positive indexes, and a duration text whose
 * visibility flag is true only for videos. Both setters set a dirty bit and request a rebind.
 * executeBindings then picks views by mask: 4 for a full invalidation, 5 for a new item or full
 * invalidation, and 7 for any change. No LiveData is observed, so changes inside the item or view
 * model appear only after a setter or invalidateAll runs again.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lib.multiimagechooser.common.view.SquareLayout;

import app.coroutines.ResourceIds;
import app.imageedit.MediaPickerViewModel;
import app.model.ImagePickInfoVo;
import app.res.BindingVariables;
import app.res.IdRes;
import app.ui2.ViewUtils;
import upload.media.MediaInfo;
import upload.media.MediaType;

@SuppressWarnings({"netbeans", "unused"})
public class SquareItemBindingImpl extends SquareItemBinding {
    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // icon is found by view ID into slot 4; slots 1 to 3 are tag-cleared, and slot 0 is the
        // root SquareLayout, which becomes square.
        viewIdsMap.put(IdRes.icon, 4);
    }

    // bit 0: item, bit 1: view model, bit 2: invalidate all
    private long dirtyFlags = -1L;
    // Slot 1 is a second TextView not exposed by the base class; it receives the duration text.
    private final TextView label2;

    public SquareItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, includes, viewIdsMap));
    }

    @SuppressWarnings({"netbeans", "unused"})
    private SquareItemBindingImpl(DataBindingComponent bindingComponent,
                                  View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[4],
                (TextView) bindings[3],
                (View) bindings[2],
                (SquareLayout) bindings[0]);

        this.label.setTag(null);
        this.divider.setTag(null);
        this.label2 = (TextView) bindings[1];
        this.label2.setTag(null);
        this.square.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only bit in mask 4, so the fixed label and divider colors are applied
            // only on a full invalidation, starting with the first pass.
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
        // Two ids are consumed, mediaInfo and pickerViewModel; anything else returns false.
        if (BindingVariables.mediaInfo == variableId) {
            setItem((MediaInfo) variable);
        } else if (BindingVariables.pickerViewModel == variableId) {
            setViewModel((MediaPickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable MediaInfo item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 passes masks 5 and 7, so a new item refreshes the badge, the divider flag and
            // the duration.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.mediaInfo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MediaPickerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 passes only mask 7, so a new view model updates the badge with its select mode
            // and leaves the divider and duration as they are.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingVariables.pickerViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        MediaInfo item0 = this.item;
        int viewModelNormalTitleColor = 0;
        int viewModelImagePickInfoVoSelectMode = 0;
        int viewIndex = 0;
        boolean selectModeAndViewIndexGreaterThan02AndItemIndex = false;
        ImagePickInfoVo viewModelImagePickInfoVo = null;
        int viewModelSelectedTitleColor = 0;
        int dividerColor = 0;
        int labelTextColor = 0;
        MediaType itemMediaTypeVideo = null;
    
        MediaPickerViewModel vm = this.viewModel;
        String itemDurationText = null;
        boolean itemMediaTypeVideo1 = false;
    
        if ((dirtyFlagsLocal & 7L) != 0) {
            viewModelSelectedTitleColor = ResourceIds.badgeSelectedColor;
            viewModelNormalTitleColor = ResourceIds.badgeNormalColor;
            if (item0 != null) {
                // With no item the index stays 0, which makes the divider flag false and is passed
                // to setBadge as 0.
                viewIndex = item0.getIndex();
            }
            if (vm != null) {
                viewModelImagePickInfoVo = vm.getImagePickInfoVo();
            }
            if ((dirtyFlagsLocal & 5L) != 0) {
                // For example, index 3 gives true, while 0 or a negative index gives false for
                // ViewUtils.setVisibleOrGone on the divider.
                selectModeAndViewIndexGreaterThan02AndItemIndex = (viewIndex > 0);
            }
            if (viewModelImagePickInfoVo != null) {
                viewModelImagePickInfoVoSelectMode = viewModelImagePickInfoVo.getSelectMode();
            }
            if ((dirtyFlagsLocal & 5L) != 0) {
                if (item0 != null) {
                    itemDurationText = item0.getDurationText();
                    itemMediaTypeVideo = item0.getMediaType();
                }
                // A null item leaves the media type null, so the comparison is false and the
                // duration label's flag is false.
                itemMediaTypeVideo1 = (itemMediaTypeVideo == MediaType.VIDEO);
            }
        }
        if ((dirtyFlagsLocal & 4L) != 0) {
            dividerColor = ResourceIds.dividerColor;
            labelTextColor = ResourceIds.labelTextColor;
        }
        if ((dirtyFlagsLocal & 4L) != 0) {
            ViewUtils.setTextColorFromAttr(this.label, labelTextColor);
            ViewUtils.setBackgroundFromAttr(this.divider, dividerColor);
        }
        if ((dirtyFlagsLocal & 7L) != 0) {
            // This runs on any change because the badge mixes the item index with the view model's
            // select mode, so either input can alter it.
            ViewUtils.setBadge(this.label, viewIndex,
                    viewModelImagePickInfoVoSelectMode,
                    viewModelNormalTitleColor,
                    viewModelSelectedTitleColor);
        }
        if ((dirtyFlagsLocal & 5L) != 0) {
            ViewUtils.setVisibleOrGone(this.divider, selectModeAndViewIndexGreaterThan02AndItemIndex);
            TextViewBindingAdapter.setText(this.label2, itemDurationText);
            ViewUtils.setVisibleOrGone(this.label2, itemMediaTypeVideo1);
        }
    }
}
