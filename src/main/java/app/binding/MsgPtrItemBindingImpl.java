/*
 * Implements the header binding's setters by storing each value in the base's field, and keeps
 * ViewDataBinding's pending-rebind bookkeeping. Construction marks the binding dirty and requests
 * a rebind. executeBindings clears the mark without reading the stored values.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for include_msg_header; its module's mapper makes it for the tag
 * "layout/include_msg_header_0". It has no variables and binds no views of its own.
 */
public class MsgPtrItemBindingImpl extends MsgPtrItemBinding {
  /**
   * All bits are set, then 0x1 once the constructor calls invalidateAll, then 0 after
   * executeBindings, so hasPendingBindings turns false after the first rebind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public MsgPtrItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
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
  public void setMsgPtr(@Nullable com.zaldebex.global.common_model.message.MsgPtrData msgPtr) {
    // The setters leave mDirtyFlags alone and request no rebind.
    mMsgPtr = msgPtr;
  }

  @Override
  public void setStatus(int status) {
    mStatus = status;
  }

  @Override
  public void setPosition(int position) {
    mPosition = position;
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
