/*
 * Binds one image page whose root view is itself the ImageView. setItem stores the MediaInfo and
 * invalidates, and the framework later runs executeBindings, which clears the flag and has Glide
 * load the item's media URI into that view. A single boolean, rather than a bit mask, is the dirty
 * state that hasPendingBindings reports.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import upload.media.MediaInfo;

/**
 * One page of the photo editor: the page's image shows the item's photo.
 */
public class ViewpagerItemImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @Nullable
    protected MediaInfo item;

    /**
     * Starts true, so a page counts as pending until its first executeBindings.
     */
    private boolean dirty = true;

    public ViewpagerItemImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The cast requires the inflated layout's root to be an ImageView; any other root throws
        // ClassCastException here.
        this.image = (ImageView) root;
        this.image.setTag(null);
        setRootTag(root);
    }

    public void setItem(@Nullable MediaInfo item) {
        this.item = item;
        invalidateAll();
    }

    @Nullable
    public MediaInfo getItem() {
        return item;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // With no item, Glide is not called and the view keeps whatever it last showed.
        if (item != null) {
            Glide.with(image).load(item.getMediaUri()).into(image);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as not set, so the item reaches this binding only through
        // setItem.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
