/*
 * Binds a small admin section layout to AbstractSectionBinding: ids for a card layout and a title
 * map to slots 1 and 2 of a three-slot array, and the root in slot 0 becomes the layoutBottom
 * field. With no variables or observed fields, a single dirty-flag word records pending rebinds.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.NotificationViewIds;

public class IncludeAdminMoreBinding extends AbstractSectionBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(NotificationViewIds.card_view_management, 1);
    sViewsWithIds.put(NotificationViewIds.title_text, 2);
  }


  public IncludeAdminMoreBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private IncludeAdminMoreBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root,
      Object[] bindings) {
    // Slot 1, the management card, becomes layoutTop, slot 0, the root, becomes layoutBottom and
    // slot 2 becomes titleText, so no separate root field is kept here.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
    );
    // layoutBottom is the root, so this clears the root's tag before setRootTag stores the binding
    // on it.
    this.layoutBottom.setTag(null);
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
