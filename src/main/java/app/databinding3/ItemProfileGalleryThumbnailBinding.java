/*
 * A binding for a layout with no variables. The constructor clears the root's tag, registers the
 * root and schedules one rebind. That rebind only zeroes the dirty mask, so hasPendingBindings
 * reports true until the first executeBindings has run.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_profile_gallery_thumbnail; its module's mapper makes it for the tag
 * "layout/item_profile_gallery_thumbnail_0". It has no variables and binds no views of its own.
 */
public class ItemProfileGalleryThumbnailBinding extends ViewDataBinding {
  /**
   * All bits are set when the object is made, so bindings count as pending before invalidateAll
   * first narrows the mask; every read and write holds this binding's lock.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemProfileGalleryThumbnailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero mask counts as pending, so the single bit here and the all-ones start behave
      // the same.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
