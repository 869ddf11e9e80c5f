/*
 * Binds a home-list item that holds a native ad inside a CardView: seventeen ids map to slots 1 to
 * 17 of an 18-slot array, and the constructor passes those slots to CardBaseBinding and keeps slot
 * 0 as the root card. The binding has no variables and observes no fields; its only state is a
 * dirty-flag word guarded by the instance lock, which invalidateAll sets before requesting a
 * rebind and executeBindings clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.res.NotificationViewIds;

public class ItemHomeUserAdListBinding extends CardBaseBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * The card in slot 0, kept here because the superclass arguments do not include it.
   */
  @NonNull
  private final CardView mRootCard;

  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers run 1 to 17 in the order of these puts; mapBindings is asked for 18 slots so
    // that slot 0 is left for the root.
    sViewsWithIds.put(NotificationViewIds.listHomeListAdButton, 1);
    sViewsWithIds.put(NotificationViewIds.listHomeListAdLayout, 2);
    sViewsWithIds.put(NotificationViewIds.layout_menu, 3);
    sViewsWithIds.put(NotificationViewIds.button_back, 4);
    sViewsWithIds.put(NotificationViewIds.layout_ad_content, 5);
    sViewsWithIds.put(NotificationViewIds.button_refresh, 6);
    sViewsWithIds.put(NotificationViewIds.layout_image, 7);
    sViewsWithIds.put(NotificationViewIds.image_upstairs, 8);
    sViewsWithIds.put(NotificationViewIds.layout_right_bottom, 9);
    sViewsWithIds.put(NotificationViewIds.imageShareAd, 10);
    sViewsWithIds.put(NotificationViewIds.listHomeListAdSlideLayout, 11);
    sViewsWithIds.put(NotificationViewIds.text_positive, 12);
    sViewsWithIds.put(NotificationViewIds.text_negative, 13);
    sViewsWithIds.put(NotificationViewIds.containerNative, 14);
    sViewsWithIds.put(NotificationViewIds.text_description, 15);
    sViewsWithIds.put(NotificationViewIds.txtHomeListAdAgeGroup, 16);
    sViewsWithIds.put(NotificationViewIds.txtHomeListAdMarriage, 17);
  }


  public ItemHomeUserAdListBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private ItemHomeUserAdListBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order: for instance slot 1 is cast to NativeAdView
    // and slot 9 to MediaView, and a view of another type there throws ClassCastException.
    super(bindingComponent, root, 0
        , (TextView) bindings[13]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[7]
        , (ImageView) bindings[14]
        , (ImageView) bindings[4]
        , (ImageView) bindings[8]
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[10]
        , (ConstraintLayout) bindings[15]
        , (MediaView) bindings[9]
        , (NativeAdView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[12]
        , (TextView) bindings[11]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
    );
    this.mRootCard = (CardView) bindings[0];
    // Clears the card's tag before setRootTag stores this binding on the root view.
    this.mRootCard.setTag(null);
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

  /**
   * Reports true from construction until the first executeBindings, since invalidateAll leaves 0x1
   * and only executeBindings writes 0.
   */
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
