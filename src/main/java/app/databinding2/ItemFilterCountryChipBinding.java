/*
 * Binds the country chip item: the chip's label and icon ids, plus the nation badge, are mapped to
 * slots 1 to 3 and passed to ItemFilterCountryChipBaseBinding. The root ConstraintLayout at slot 0
 * is kept in a private field. As in the other bindings here, the only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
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

public class ItemFilterCountryChipBinding extends ItemFilterCountryChipBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * chipLabel and chipIcon go to slots 2 and 3, so they end up in the base fields named label and
   * icon.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(NotificationViewIds.nationBadge, 1);
    sViewsWithIds.put(NotificationViewIds.chipLabel, 2);
    sViewsWithIds.put(NotificationViewIds.chipIcon, 3);
  }

  /**
   * Root layout held here because the base class declares no root field.
   */
  private final ConstraintLayout container;

  /**
   * Starts at all ones, so a pass is pending from construction.
   */
  private long mDirtyFlags = -1L;

  public ItemFilterCountryChipBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus three mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemFilterCountryChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3, from chipIcon, becomes icon; slot 1 becomes nationBadge; and slot 2, from chipLabel,
    // becomes label.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (NationBadge) bindings[1], (TextView) bindings[2]);
    this.container = (ConstraintLayout) bindings[0];
    // Removes the root's layout tag after mapping.
    this.container.setTag(null);
    setRootTag(root);
    // Requests the first pass right away.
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
    // True for any id; the value is dropped.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the flag; nothing else is bound.
      mDirtyFlags = 0;
    }
  }
}
