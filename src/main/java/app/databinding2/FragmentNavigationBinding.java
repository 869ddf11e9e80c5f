/*
 * Binds the navigation drawer layout: eighteen view ids map to slots 1 to 18 of a 19-slot array
 * that mapBindings fills from the inflated tree, and the constructor passes those eighteen slots
 * to PlayerState while keeping slot 0 as the root layout. The binding has no variables and
 * observes no fields, so its only state is one dirty-flag word guarded by the instance lock:
 * invalidateAll sets a bit and requests a rebind, executeBindings clears the word, and
 * hasPendingBindings reports true while it is non-zero.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.github.mmin18.widget.RealtimeBlurView;

import app.res.NotificationViewIds;

public class FragmentNavigationBinding extends PlayerState {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mRootLayout;

  /**
   * Starts as all ones (-1); the constructor's invalidateAll replaces it with 0x1, and
   * executeBindings later resets it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(NotificationViewIds.layoutDrawerActivityNavigationBackground, 1);
    sViewsWithIds.put(NotificationViewIds.viewDrawerActivityNavigationFilter, 2);
    sViewsWithIds.put(NotificationViewIds.imageDrawerActivityNavigationRandom, 3);
    sViewsWithIds.put(NotificationViewIds.layoutDrawerActivityNavigationImage, 4);
    sViewsWithIds.put(NotificationViewIds.buttonDrawerActivityNavigationBackgroundTest, 5);
    sViewsWithIds.put(NotificationViewIds.imageDrawerActivityNavigationImage01, 6);
    sViewsWithIds.put(NotificationViewIds.imageDrawerActivityNavigationImage02, 7);
    sViewsWithIds.put(NotificationViewIds.layoutDrawerActivityNavigation, 8);
    sViewsWithIds.put(NotificationViewIds.imageDrawerActivityNavigationSetup, 9);
    sViewsWithIds.put(NotificationViewIds.constraintDrawerActivityNavigationProfile, 10);
    sViewsWithIds.put(NotificationViewIds.imageDrawerActivityNavigationProfile, 11);
    sViewsWithIds.put(NotificationViewIds.constraintDrawerActivityNavigationWish, 12);
    sViewsWithIds.put(NotificationViewIds.imageDrawerActivityNavigationWish, 13);
    sViewsWithIds.put(NotificationViewIds.constraintDrawerActivityNavigationSendMessage, 14);
    sViewsWithIds.put(NotificationViewIds.imageDrawerActivityNavigationSendMessage, 15);
    sViewsWithIds.put(NotificationViewIds.constraintDrawerActivityNavigationBell, 16);
    sViewsWithIds.put(NotificationViewIds.imageDrawerActivityNavigationBell, 17);
    // blur_view takes the last slot, 18, which the constructor casts to RealtimeBlurView as the
    // final superclass argument.
    sViewsWithIds.put(NotificationViewIds.blur_view, 18);
  }


  public FragmentNavigationBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private FragmentNavigationBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root,
      Object[] bindings) {
    // Superclass arguments follow its parameter order, not slot order, and each cast throws
    // ClassCastException if the view found for that id is of another type.
    super(bindingComponent, root, 0
        , (View) bindings[10]
        , (TextView) bindings[14]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[11]
        , (ConstraintLayout) bindings[15]
        , (ImageView) bindings[9]
        , (ImageView) bindings[8]
        , (ImageView) bindings[6]
        , (ImageView) bindings[5]
        , (ImageView) bindings[13]
        , (ImageView) bindings[12]
        , (ImageView) bindings[17]
        , (ImageView) bindings[16]
        , (ImageView) bindings[3]
        , (ImageView) bindings[2]
        , (RealtimeBlurView) bindings[18]
    );
    this.mRootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag, then setRootTag records this binding on the root view so the library
    // can look it up from the view.
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Nothing is stored for any variable id, and the call still returns true.
   */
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
