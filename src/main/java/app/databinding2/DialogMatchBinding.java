/*
 * Binds the match dialog layout: the root ConstraintLayout fills slot 0, and the included button
 * row, mapped to slot 1, is wrapped in its own binding through DialogButtonsBinding.bind. No
 * variables exist, so invalidateAll and executeBindings only set and clear one dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.NotificationViewIds;

public class DialogMatchBinding extends DialogMatchBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only one id is mapped; slot 1 holds the include's root view.
    sViewsWithIds.put(NotificationViewIds.dialogButtons, 1);
  }

  private long mDirtyFlags = -1L;

  public DialogMatchBinding(DataBindingComponent bindingComponent, View root) {
    // Size 2 covers the root at 0 and the button row at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private DialogMatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If mapBindings finds no view for slot 1, dialogButtons is null, so callers should check it
    // before use.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], bindings[1] != null ? DialogButtonsBinding.bind((View) bindings[1]) : null);
    // Clears the root's layout tag once mapping has read it.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets the one flag bit under the lock shared with executeBindings.
      mDirtyFlags = 1;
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any variable id is accepted and ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No bound expressions exist, so this only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
