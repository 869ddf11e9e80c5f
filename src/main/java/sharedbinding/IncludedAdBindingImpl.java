/*
 * Finds the three views the base class exposes inside the given root, then runs the same one-flag
 * cycle as the other empty bindings: dirty at construction, cleared when the scheduled rebind
 * runs.
 */
package sharedbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for include_info_location_flag: its module's mapper makes it for the tag
 * "layout/include_info_location_flag_0" (fragment_profile, through MainProfileBinding, includes it). It binds no views of
 * its own.
 */
public class IncludedAdBindingImpl extends IncludedAdBinding {
  private long mDirtyFlags = 0xffffffffffffffffL;

  public IncludedAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // findViewById returns null for an id the inflated layout lacks, so on a layout without one of
    // these views that field stays null.
    tvLocation = root.findViewById(com.zaldebex.global.R.id.tvLocation);
    nationBadge = root.findViewById(com.zaldebex.global.R.id.nationBadge);
    nationFlag = root.findViewById(com.zaldebex.global.R.id.nationFlag);
    root.setTag(null);
    setRootTag(root);
    // Called after the views are assigned and the root is tagged, so hasPendingBindings is true
    // from the moment the binding is handed out.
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
    // Returns true for any id, so callers see the variable as accepted even though nothing is
    // kept.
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
