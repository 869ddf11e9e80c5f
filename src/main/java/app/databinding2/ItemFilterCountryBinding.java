/*
 * Binds the country filter row: the root ConstraintLayout fills slot 0, and the nation badge,
 * label and icon fill slots 1 to 3 in the array that mapBindings builds. Those three views go to
 * ItemFilterCountryBaseBinding, and the root is kept in a private field of this class. The binding
 * has no variables, so invalidateAll and executeBindings only set and clear a dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.common_ui.NationBadge;

import resources.NotificationViewIds;

public class ItemFilterCountryBinding extends ItemFilterCountryBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Three ids in slots 1 to 3, with 0 for the root, so the array needs 4 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(NotificationViewIds.nationBadge, 1);
    sViewsWithIds.put(NotificationViewIds.label, 2);
    sViewsWithIds.put(NotificationViewIds.icon, 3);
  }

  /**
   * Root view kept privately, since the base class exposes no root field.
   */
  private final ConstraintLayout container;

  /**
   * Initially all bits are set, so the binding counts as pending before its first pass.
   */
  private long mDirtyFlags = -1L;

  public ItemFilterCountryBinding(DataBindingComponent bindingComponent, View root) {
    // Size 4 is the highest slot, 3, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemFilterCountryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes icon first, so slot 3 comes first, then the badge from slot 1 and the
    // label from slot 2.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (NationBadge) bindings[1], (TextView) bindings[2]);
    this.container = (ConstraintLayout) bindings[0];
    // Clears the root's layout tag once mapping has read it.
    this.container.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which only resets the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Accepts any variable id and ignores the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Marks the binding clean; no view changes.
      mDirtyFlags = 0;
    }
  }
}
