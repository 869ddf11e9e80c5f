/*
 * Fills a folder row from a FolderInfo. Its main image goes into primaryIcon, the
 * DrawableIds.checkedIcon drawable into secondaryIcon when isCheck is true, and the folder name
 * and image count into the two text views. There are no observed fields, so the only triggers are
 * setItem and invalidateAll; each sets a dirty bit and requests a rebind. executeBindings reads
 * the item once per pass and writes all four views together.
 */
package app.databinding4;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.FolderInfo;
import app.res.BindingVariables;
import app.res.DrawableIds;
import app.res.IdRes;
import app.ui2.ViewUtils;

@SuppressWarnings({"netbeans", "unused"})
public class ImageTextBindingImpl extends ImageTextBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        // row is found by view ID into slot 5; slots 1 to 4 are tag-cleared views and slot 0 is
        // the root.
        viewIdsMap.put(IdRes.row, 5);
    }

    // bit 0: item, bit 1: invalidate all, bits 2-3: check state
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    public ImageTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 6, includes, viewIdsMap));
    }

    private ImageTextBindingImpl(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {

        // The 0 means no observed-field slots, which is why onFieldChange returns false. Slots go
        // 1 primaryIcon, 4 secondaryIcon, 5 row, 2 primaryText and 3 secondaryText.
        super(bindingComponent,
                root, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (ConstraintLayout) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[3]);

        this.primaryIcon.setTag(null);
        this.secondaryIcon.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 satisfies mask 3, so the first pass writes all views even before an item is
            // set.
            dirtyFlags = 2L;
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
        // Only the folderInfo variable id is consumed; other ids return false.
        if (BindingVariables.folderInfo == variableId) {
            setItem((FolderInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable FolderInfo item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 also satisfies mask 3, so replacing the item, even with null, rewrites every
            // view.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.folderInfo);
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
        FolderInfo item0 = this.item;
        Drawable secondaryIconDrawable = null;
        boolean itemIsCheck = false;
        String itemImagesCount = null;
        String itemFolderName = null;
        Uri itemMainImage = null;

        if ((dirtyFlagsLocal & 3L) != 0) {
            // With a null item the name, count and image stay null and itemIsCheck stays false, so
            // both texts and the secondary icon are set to null.
            if (item0 != null) {
                itemFolderName = item0.getFolderName();
                itemIsCheck = item0.isCheck();
                itemImagesCount = item0.getImagesCount();
                itemMainImage = item0.getMainImage();
            }
            if ((dirtyFlagsLocal & 3L) != 0) {
                if (itemIsCheck) {
                    dirtyFlagsLocal |= 8L;
                } else {
                    dirtyFlagsLocal |= 4L;
                }
            }
            if (itemIsCheck) {
                // When unchecked the drawable stays null, and passing null below clears any icon
                // left from a previous item.
                secondaryIconDrawable = AppCompatResources.getDrawable(this.secondaryIcon.getContext(), DrawableIds.checkedIcon);
            }
        }
        if ((dirtyFlagsLocal & 3L) != 0) {
            ViewUtils.loadImage(this.primaryIcon, itemMainImage);
            ImageViewBindingAdapter.setImageDrawable(this.secondaryIcon, secondaryIconDrawable);
            TextViewBindingAdapter.setText(this.primaryText, itemFolderName);
            TextViewBindingAdapter.setText(this.secondaryText, itemImagesCount);
        }
    }
}
