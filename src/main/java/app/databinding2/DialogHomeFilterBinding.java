/*
 * Connects the views of the home filter sheet layout to the public fields declared in
 * FilterSheetBinding. The static table maps each view id to a slot in the Object array that
 * mapBindings fills while walking the inflated tree. The private constructor then casts each slot
 * and passes it to the superclass in that class's parameter order. The binding declares no
 * variables, so its only state is a dirty flag: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.RangeSlider;
import com.zaldebex.global.common_ui.CheckBoxButton;
import com.zaldebex.global.common_ui.SimpleTabLayout;
import com.zaldebex.global.common_ui.StickyScrollView;

import resources.NotificationViewIds;

public class DialogHomeFilterBinding extends FilterSheetBinding {
  /**
   * No included layouts, so mapBindings finds every view in this layout's own tree.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Key is a view id and value is the array index where mapBindings stores that view. Index 0 is
   * kept for the root, so slots run from 1 to 39.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(NotificationViewIds.divider1, 1);
    sViewsWithIds.put(NotificationViewIds.backIcon, 2);
    sViewsWithIds.put(NotificationViewIds.stickyScrollView, 3);
    sViewsWithIds.put(NotificationViewIds.container8, 4);
    sViewsWithIds.put(NotificationViewIds.container2, 5);
    sViewsWithIds.put(NotificationViewIds.textView7, 6);
    sViewsWithIds.put(NotificationViewIds.checkBoxButton7, 7);
    sViewsWithIds.put(NotificationViewIds.checkBoxButton2, 8);
    sViewsWithIds.put(NotificationViewIds.checkBoxButton3, 9);
    sViewsWithIds.put(NotificationViewIds.checkBoxButton1, 10);
    sViewsWithIds.put(NotificationViewIds.checkBoxButton6, 11);
    sViewsWithIds.put(NotificationViewIds.textView6, 12);
    sViewsWithIds.put(NotificationViewIds.checkBoxButton5, 13);
    sViewsWithIds.put(NotificationViewIds.checkBoxButton4, 14);
    sViewsWithIds.put(NotificationViewIds.textView5, 15);
    sViewsWithIds.put(NotificationViewIds.textView3, 16);
    sViewsWithIds.put(NotificationViewIds.textView4, 17);
    sViewsWithIds.put(NotificationViewIds.textView2, 18);
    sViewsWithIds.put(NotificationViewIds.rangeSlider1, 19);
    sViewsWithIds.put(NotificationViewIds.divider2, 20);
    sViewsWithIds.put(NotificationViewIds.container6, 21);
    sViewsWithIds.put(NotificationViewIds.textView9, 22);
    sViewsWithIds.put(NotificationViewIds.switch2, 23);
    sViewsWithIds.put(NotificationViewIds.container7, 24);
    sViewsWithIds.put(NotificationViewIds.textView1, 25);
    sViewsWithIds.put(NotificationViewIds.rangeSlider2, 26);
    sViewsWithIds.put(NotificationViewIds.divider3, 27);
    sViewsWithIds.put(NotificationViewIds.container3, 28);
    sViewsWithIds.put(NotificationViewIds.container5, 29);
    sViewsWithIds.put(NotificationViewIds.textView8, 30);
    sViewsWithIds.put(NotificationViewIds.switch1, 31);
    sViewsWithIds.put(NotificationViewIds.recyclerView1, 32);
    sViewsWithIds.put(NotificationViewIds.container4, 33);
    sViewsWithIds.put(NotificationViewIds.searchEditText, 34);
    sViewsWithIds.put(NotificationViewIds.tabLayout, 35);
    sViewsWithIds.put(NotificationViewIds.recyclerView2, 36);
    sViewsWithIds.put(NotificationViewIds.closeIcon, 37);
    sViewsWithIds.put(NotificationViewIds.resetButton, 38);
    sViewsWithIds.put(NotificationViewIds.applyButton, 39);
  }

  /**
   * Starts with all bits set, so the binding counts as dirty even before the constructor calls
   * invalidateAll; only 0 means nothing is pending.
   */
  private long mDirtyFlags = -1L;

  public DialogHomeFilterBinding(DataBindingComponent bindingComponent, View root) {
    // The array size 40 has to stay one more than the highest slot, 39; a smaller size leaves no
    // room for the last slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
  }

  private DialogHomeFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not the slot order: backIcon is read from
    // slot 2 and applyButton from slot 39. The root, slot 0, becomes container1. A cast throws
    // ClassCastException if the layout declares a different view type for that id.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (Button) bindings[39], (Button) bindings[38], (ImageView) bindings[37], (CheckBoxButton) bindings[10], (CheckBoxButton) bindings[8], (CheckBoxButton) bindings[9], (CheckBoxButton) bindings[14], (CheckBoxButton) bindings[13], (CheckBoxButton) bindings[11], (CheckBoxButton) bindings[7], (RecyclerView) bindings[32], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[28], (ConstraintLayout) bindings[33], (ConstraintLayout) bindings[29], (ConstraintLayout) bindings[21], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[4], (EditText) bindings[34], (View) bindings[1], (View) bindings[20], (View) bindings[27], (RecyclerView) bindings[36], (StickyScrollView) bindings[3], (RangeSlider) bindings[19], (RangeSlider) bindings[26], (SwitchCompat) bindings[31], (SwitchCompat) bindings[23], (SimpleTabLayout) bindings[35], (TextView) bindings[25], (TextView) bindings[18], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[12], (TextView) bindings[6], (TextView) bindings[30], (TextView) bindings[22]);
    // The root's tag was read while mapping; clearing it stops a later bind from treating the view
    // as an unbound layout root.
    this.container1.setTag(null);
    // Stores this binding on the root view so the binding can be looked up from the view later.
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass, which only clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 1 is the single bit this binding uses; the lock keeps this write from interleaving with
      // the clear in executeBindings.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings has run, and again after each invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id and stores nothing, since the layout binds no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass; no view is written.
      mDirtyFlags = 0;
    }
  }
}
