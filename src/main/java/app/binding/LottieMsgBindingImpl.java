/*
 * Keeps ViewDataBinding's pending-rebind bookkeeping for the partner GIF row. The constructor
 * passes null for every view, marks the binding dirty and requests a rebind. executeBindings,
 * which touches no view, then clears the mark.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_msg_gif_ptr; its module's mapper makes it for the tag
 * "layout/item_msg_gif_ptr_0". It has no variables; its layout holds no views yet, so the base's views are null.
 */
public class LottieMsgBindingImpl extends LottieMsgBinding {
  /**
   * Every bit is set at first. The constructor's invalidateAll leaves 0x1, so hasPendingBindings
   * is true until executeBindings returns it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LottieMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0, null, null, null, null, null);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
