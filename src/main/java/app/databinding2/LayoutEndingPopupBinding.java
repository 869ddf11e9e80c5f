/*
 * Binds an ending popup layout to AdBannerBaseBinding: ids for an ad container and an ad banner
 * map to slots 1 and 2 of a three-slot array, and the root in slot 0 is passed as layoutBottom.
 * There are no variables or observed fields, so a single lock-guarded dirty-flag word is the only
 * state.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zaldebex.global.common_ui.AdBannerViewTemp;

import app.res.NotificationViewIds;

public class LayoutEndingPopupBinding extends AdBannerBaseBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(NotificationViewIds.layout_ads, 1);
    sViewsWithIds.put(NotificationViewIds.ad_banner, 2);
  }


  public LayoutEndingPopupBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private LayoutEndingPopupBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root,
      Object[] bindings) {
    // Slot 2 is cast to AdBannerViewTemp for adBanner, slot 1 becomes layoutTop and slot 0
    // layoutBottom, so no separate root field is needed.
    super(bindingComponent, root, 0
        , (AdBannerViewTemp) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[0]
    );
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

  /**
   * Returns false for every change, so no field change ever triggers a rebind here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
