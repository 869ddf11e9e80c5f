/*
 * Maps the root and two id'd views into three slots, hands the FrameLayout and the guard view to
 * MainActBinding, and keeps the root ConstraintLayout itself. With no variables, the rebind
 * scheduled at construction only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import k6.R;

/**
 * Concrete binding for activity_main; the app module's mapper makes
 * it for the tag "layout/activity_main_0". It has no variables.
 */
public class ActivityMainBinding extends MainActBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mRootLayout;

  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    // Slot 0 is the root, found by tag.
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts below: slot 1 is cast to FrameLayout, slot 2 to a plain
    // View.
    sViewsWithIds.put(R.id.containerNavigation, 1);
    sViewsWithIds.put(R.id.guard, 2);
  }

  public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 counts the root plus the two id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivityMainBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (View) bindings[2]
    );
    // A root of any type other than ConstraintLayout would throw ClassCastException here.
    this.mRootLayout = (ConstraintLayout) bindings[0];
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
      // Any non-zero flag means a pass is still due; with no child bindings nothing else is
      // checked.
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
