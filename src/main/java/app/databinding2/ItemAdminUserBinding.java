/*
 * Binds the admin user list item layout: the root ConstraintLayout and twenty-seven views are
 * resolved into the fields of ItemAdminUserBaseBinding. The id table assigns each view a slot in
 * the array filled by mapBindings, and the private constructor casts the slots into the
 * superclass's parameter order. As in the other bindings here, the only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.common_ui.MarriageTypeBadge;
import com.zaldebex.global.common_ui.NationBadge;
import com.zaldebex.global.common_ui.NumberBadge;
import com.zaldebex.global.common_ui.flow_text.FlowTextLayout;

import resources.NotificationViewIds;

public class ItemAdminUserBinding extends ItemAdminUserBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 27 are taken, with 0 kept for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The card view sits at slot 1, right after the root.
    sViewsWithIds.put(NotificationViewIds.userCardView, 1);
    sViewsWithIds.put(NotificationViewIds.userLayout4, 2);
    sViewsWithIds.put(NotificationViewIds.userLayout2, 3);
    sViewsWithIds.put(NotificationViewIds.flowTextLayout, 4);
    sViewsWithIds.put(NotificationViewIds.userLayout5, 5);
    sViewsWithIds.put(NotificationViewIds.userImageView1, 6);
    sViewsWithIds.put(NotificationViewIds.numberBadge, 7);
    sViewsWithIds.put(NotificationViewIds.marriageTypeBadge, 8);
    sViewsWithIds.put(NotificationViewIds.userTextView7, 9);
    sViewsWithIds.put(NotificationViewIds.userLayout3, 10);
    sViewsWithIds.put(NotificationViewIds.userLinearLayout, 11);
    sViewsWithIds.put(NotificationViewIds.userImageView3, 12);
    sViewsWithIds.put(NotificationViewIds.userImageView2, 13);
    sViewsWithIds.put(NotificationViewIds.userImageView5, 14);
    sViewsWithIds.put(NotificationViewIds.userImageView4, 15);
    sViewsWithIds.put(NotificationViewIds.userImageView6, 16);
    sViewsWithIds.put(NotificationViewIds.userTextView3, 17);
    sViewsWithIds.put(NotificationViewIds.userView1, 18);
    sViewsWithIds.put(NotificationViewIds.nationBadge, 19);
    sViewsWithIds.put(NotificationViewIds.userTextView6, 20);
    sViewsWithIds.put(NotificationViewIds.userView2, 21);
    sViewsWithIds.put(NotificationViewIds.userTextView4, 22);
    sViewsWithIds.put(NotificationViewIds.userLayout1, 23);
    sViewsWithIds.put(NotificationViewIds.userTextView1, 24);
    sViewsWithIds.put(NotificationViewIds.userTextView2, 25);
    sViewsWithIds.put(NotificationViewIds.userTextView5, 26);
    sViewsWithIds.put(NotificationViewIds.userImageView7, 27);
  }

  /**
   * Starts as all ones, so the binding reads as pending from the moment it is created.
   */
  private long mDirtyFlags = -1L;

  public ItemAdminUserBinding(DataBindingComponent bindingComponent, View root) {
    // 28 is the highest slot, 27, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private ItemAdminUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the superclass order: marriageTypeBadge comes from slot 8, numberBadge from 7,
    // and the root at slot 0 becomes rootLayout. The CardView from slot 1 is passed separately
    // from the root.
    super(bindingComponent, root, 0, (MarriageTypeBadge) bindings[8], (NumberBadge) bindings[7], (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[17], (ConstraintLayout) bindings[23], (ConstraintLayout) bindings[0], (LinearLayout) bindings[11], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[5], (CardView) bindings[1], (FlowTextLayout) bindings[4], (NationBadge) bindings[19], (ImageView) bindings[6], (ImageView) bindings[13], (ImageView) bindings[12], (ImageView) bindings[15], (ImageView) bindings[14], (ImageView) bindings[16], (ImageView) bindings[27], (View) bindings[18], (View) bindings[21], (TextView) bindings[22], (TextView) bindings[26], (TextView) bindings[20], (TextView) bindings[9]);
    // Removes the tag that marked the root during mapping.
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view for later lookup.
    setRootTag(root);
    // Queues the first pass, which only resets the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The flag is guarded by this binding's monitor in every method that reads or writes it.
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
    // Returns true for every id but discards the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are tracked, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing to bind, so the pass only resets the flag.
      mDirtyFlags = 0;
    }
  }
}
