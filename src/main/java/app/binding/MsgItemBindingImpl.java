/*
 * Finds the partner video row's views by id, binds the included profile and time rows, and keeps
 * ViewDataBinding's pending-rebind bookkeeping. Construction marks the binding dirty and requests
 * a rebind, and executeBindings, which sets no view, clears the mark.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for item_msg_video_ptr; its module's mapper makes it for the tag
 * "layout/item_msg_video_ptr_0". It has no variables; it hands the layout's views and the included profile and time rows' bindings to MsgItemBinding.
 */
public class MsgItemBindingImpl extends MsgItemBinding {
  /**
   * Every bit is set at first, 0x1 after the constructor's invalidateAll, and 0 after
   * executeBindings.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MsgItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Each lookup's class comes from the parameter it fills, so a view of another class throws
    // ClassCastException. DataBindingUtil.bind on each included root reuses a binding already
    // there.
    super(bindingComponent, root, 0, root.findViewById(com.zaldebex.global.R.id.ivThumbNail),
        androidx.databinding.DataBindingUtil.bind(root.findViewById(com.zaldebex.global.R.id.layoutPtrProfile)),
        androidx.databinding.DataBindingUtil.bind(root.findViewById(com.zaldebex.global.R.id.layoutTime)),
        root.findViewById(com.zaldebex.global.R.id.tvPlayTime));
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
