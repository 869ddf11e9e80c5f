/*
 * Concrete binding for the container layout. mapBindings fills a three-slot array: slot 0 is the
 * root ConstraintLayout, and the id table places the overlay and fragment container in slots 1 and
 * 2. The layout has no variables or observed fields, so a single dirty-flag word is all the state
 * it keeps. invalidateAll sets that word and schedules a rebind, and executeBindings only clears
 * it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ContainerFragmentBindingImpl extends ContainerFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its array slot: overlay_view goes to slot 1 and fragment_container to
    // slot 2, which the constructor then reads as bindings[1] and bindings[2].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(app.profile.ResourceIds.overlay_view, 1);
    sViewsWithIds.put(app.profile.ResourceIds.fragment_container, 2);
  }

  /**
   * Any nonzero value means bindings are pending; the constructor's invalidateAll call overwrites
   * the initial -1 with 1.
   */
  private long mDirtyFlags = -1L;

  public ContainerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ContainerFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed, and each cast must match the view type
    // found in its slot.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.fragment.app.FragmentContainerView) bindings[2]
        , (android.view.View) bindings[1]
        );
    // Clears the root's tag so the tag from the layout is not left on the view.
    this.constraintLayout.setTag(null);
    // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is read and written only while holding this object's lock.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so nothing is stored; every id is reported as accepted.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind, so marking the flags clean is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
