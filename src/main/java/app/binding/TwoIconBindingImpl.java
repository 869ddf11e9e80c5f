/*
 * Concrete binding for DualImageBinding with three slots: the root, an image located by its layout
 * tag in slot 1, and the rightImage view found by id in slot 2. Its only work is a one-time style
 * setting. On a full invalidation, executeBindings enables outline clipping on backImage through
 * BindingAdapters; nothing is observed or set afterwards.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res2.ViewIds;
import app.core.context.BindingAdapters;

public class TwoIconBindingImpl extends DualImageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The only id entry; slot 1 has none, so that view is located by its tag.
    sViewsWithIds.put(ViewIds.rightImage, 2);
  }
  // views
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;
  public TwoIconBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 is the root, 1 the tagged image and 2 the id-addressed image.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TwoIconBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        );
    // Clears the tag mapBindings used to locate backImage.
    this.backImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since no field is observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Snapshot and clear under the lock, so an invalidation during binding is kept for the
        // next pass.
        mDirtyFlags = 0;
    }
    // Example: construction sets the flags to 0x1, so the first pass clips. No other code sets the
    // bit, so later passes skip this unless invalidateAll runs again.
    if ((dirtyFlags & 0x1L) != 0) {
        BindingAdapters.setClipToOutlineEnabled(this.backImage, true);
    }
  }
}
