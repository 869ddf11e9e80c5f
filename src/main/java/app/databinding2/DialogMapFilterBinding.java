/*
 * Connects the nineteen views of the map filter layout, plus its root, to the fields declared in
 * FilterBinding. The id table assigns each view a slot in the array that mapBindings fills, and
 * the private constructor casts the slots into the superclass's parameter order. Its dirty-flag
 * handling matches the other bindings here: invalidateAll sets the flag and requests a rebind, and
 * executeBindings only clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.RangeSlider;
import com.zaldebex.global.common_ui.CheckBoxButton;

import resources.NotificationViewIds;

public class DialogMapFilterBinding extends FilterBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots run from 1 to 19, with 0 kept for the root, so the ids fit an array of 20.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(NotificationViewIds.divider1, 1);
    sViewsWithIds.put(NotificationViewIds.backIcon, 2);
    sViewsWithIds.put(NotificationViewIds.container2, 3);
    sViewsWithIds.put(NotificationViewIds.textView7, 4);
    sViewsWithIds.put(NotificationViewIds.checkBoxButton7, 5);
    sViewsWithIds.put(NotificationViewIds.checkBoxButton2, 6);
    sViewsWithIds.put(NotificationViewIds.checkBoxButton3, 7);
    sViewsWithIds.put(NotificationViewIds.checkBoxButton1, 8);
    sViewsWithIds.put(NotificationViewIds.checkBoxButton6, 9);
    sViewsWithIds.put(NotificationViewIds.textView6, 10);
    sViewsWithIds.put(NotificationViewIds.checkBoxButton5, 11);
    sViewsWithIds.put(NotificationViewIds.checkBoxButton4, 12);
    sViewsWithIds.put(NotificationViewIds.textView5, 13);
    sViewsWithIds.put(NotificationViewIds.textView3, 14);
    sViewsWithIds.put(NotificationViewIds.textView4, 15);
    sViewsWithIds.put(NotificationViewIds.textView2, 16);
    sViewsWithIds.put(NotificationViewIds.rangeSlider1, 17);
    sViewsWithIds.put(NotificationViewIds.resetButton, 18);
    sViewsWithIds.put(NotificationViewIds.applyButton, 19);
  }

  /**
   * All bits set at first, so hasPendingBindings reports true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public DialogMapFilterBinding(DataBindingComponent bindingComponent, View root) {
    // 20 is the highest slot, 19, plus one; any new id mapped to a higher slot needs this size
    // raised.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private DialogMapFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, applyButton is read from slot 19, resetButton from slot 18, and the root from
    // slot 0, which becomes rootLayout. Unlike the home sheet, there is no close icon, search box,
    // list or switch here.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (Button) bindings[19], (Button) bindings[18], (CheckBoxButton) bindings[8], (CheckBoxButton) bindings[6], (CheckBoxButton) bindings[7], (CheckBoxButton) bindings[12], (CheckBoxButton) bindings[11], (CheckBoxButton) bindings[9], (CheckBoxButton) bindings[5], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[3], (View) bindings[1], (RangeSlider) bindings[17], (TextView) bindings[16], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[10], (TextView) bindings[4]);
    // Clears the tag that marked the root during mapping, so the view is not treated as unbound
    // again.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Ensures a rebind is queued right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The lock guards the flag against a concurrent clear in executeBindings.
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
    // Returns true for any id without keeping the value; no variable exists to receive it.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag; nothing is bound to any view.
      mDirtyFlags = 0;
    }
  }
}
