/*
 * Binds the user-stop screen: twelve view ids map to array slots 1 to 12, and the constructor
 * fills a 13-slot array from the inflated tree and passes those slots to ButtonPanelBinding while
 * keeping slot 0 as the root layout. Nothing is bound from variables; a single dirty-flag word
 * tracks whether a rebind is pending, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.NotificationViewIds;

public class ActivityUserStopBinding extends ButtonPanelBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mRootLayout;

  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each put maps a view id to the array slot that mapBindings fills with the matching view;
    // slot 0 is reserved for the root, hence the count of 13 below.
    sViewsWithIds.put(NotificationViewIds.forward_icon, 1);
    sViewsWithIds.put(NotificationViewIds.layout_user, 2);
    sViewsWithIds.put(NotificationViewIds.wave, 3);
    sViewsWithIds.put(NotificationViewIds.etc_button, 4);
    sViewsWithIds.put(NotificationViewIds.title_penalty, 5);
    sViewsWithIds.put(NotificationViewIds.description_reported, 6);
    sViewsWithIds.put(NotificationViewIds.title_data_masking, 7);
    sViewsWithIds.put(NotificationViewIds.etc_text, 8);
    sViewsWithIds.put(NotificationViewIds.title_stop, 9);
    sViewsWithIds.put(NotificationViewIds.description_until_close, 10);
    sViewsWithIds.put(NotificationViewIds.layout_top, 11);
    sViewsWithIds.put(NotificationViewIds.text_title, 12);
  }


  public ActivityUserStopBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityUserStopBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root,
      Object[] bindings) {
    // Slots are passed in the order of the superclass parameters, not in slot order: for instance
    // slot 10 becomes actionButton, slot 11 layoutTop and slot 1 image.
    super(bindingComponent, root, 0
        , (Button) bindings[10]
        , (ConstraintLayout) bindings[11]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[12]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
    );
    this.mRootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's plain tag, then setRootTag stores this binding on the root view so the
    // library can find the binding from that view later.
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
