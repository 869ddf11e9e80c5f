/*
 * Binds a home-list user card whose layout includes a nested time-and-weather layout. mapBindings
 * fills a 34-slot array: slot 0 is the root, slot 1 is the view holding the include, slot 2
 * receives the included binding and slots 3 to 33 come from the id table, and all 34 slots, the
 * root included, go to ProfileBaseBinding. Lifecycle owner, invalidation, execution and the
 * pending check are each forwarded to the included binding so parent and child stay in step.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.zaldebex.global.common_ui.MarriageTypeBadge;
import com.zaldebex.global.common_ui.NationBadge;
import com.zaldebex.global.common_ui.NumberBadge;
import com.zaldebex.global.common_ui.flow_text.FlowTextLayout;

import sharedbinding.CounterItem;
import app.res.NotificationViewIds;
import app.ui3.IncludeLayoutIds;

public class ItemHomeUserListBinding extends ProfileBaseBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Bit 0x1 marks a change handled by onUserInfoChanged and bit 0x2 a full invalidation; it starts
   * with every bit set and the constructor's invalidateAll replaces that with 0x2.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  static {
    // Sized for all 34 slots; the entry below says the view in slot 1 contains one include of
    // include_user_time_weather whose binding goes into slot 2.
    sIncludes = new IncludedLayouts(34);
    sIncludes.setIncludes(1, new String[]{"include_user_time_weather"},
        new int[]{2}, new int[]{IncludeLayoutIds.include_user_time_weather});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(NotificationViewIds.head_icons, 3);
    sViewsWithIds.put(NotificationViewIds.head_icon_layout, 4);
    sViewsWithIds.put(NotificationViewIds.body, 5);
    sViewsWithIds.put(NotificationViewIds.image_layout, 6);
    sViewsWithIds.put(NotificationViewIds.mainImageLayout, 7);
    sViewsWithIds.put(NotificationViewIds.customImageLayout, 8);
    sViewsWithIds.put(NotificationViewIds.backgroundVideoLayout, 9);
    sViewsWithIds.put(NotificationViewIds.colorView, 10);
    sViewsWithIds.put(NotificationViewIds.flowTextView, 11);
    sViewsWithIds.put(NotificationViewIds.nationImage, 12);
    sViewsWithIds.put(NotificationViewIds.imageMain, 13);
    sViewsWithIds.put(NotificationViewIds.counterComponent, 14);
    sViewsWithIds.put(NotificationViewIds.iconTalent02, 15);
    sViewsWithIds.put(NotificationViewIds.iconTalent01, 16);
    sViewsWithIds.put(NotificationViewIds.iconAccountLock, 17);
    sViewsWithIds.put(NotificationViewIds.iconOtt, 18);
    sViewsWithIds.put(NotificationViewIds.iconAccountCertificate, 19);
    sViewsWithIds.put(NotificationViewIds.orderLayout, 20);
    sViewsWithIds.put(NotificationViewIds.mainReveal, 21);
    sViewsWithIds.put(NotificationViewIds.headText, 22);
    sViewsWithIds.put(NotificationViewIds.loreText, 23);
    sViewsWithIds.put(NotificationViewIds.tagText01, 24);
    sViewsWithIds.put(NotificationViewIds.tagText02, 25);
    sViewsWithIds.put(NotificationViewIds.countryText, 26);
    sViewsWithIds.put(NotificationViewIds.etc, 27);
    sViewsWithIds.put(NotificationViewIds.footer_buttons, 28);
    sViewsWithIds.put(NotificationViewIds.chatText, 29);
    sViewsWithIds.put(NotificationViewIds.voiceText, 30);
    sViewsWithIds.put(NotificationViewIds.videoText, 31);
    sViewsWithIds.put(NotificationViewIds.fixedTag, 32);
    sViewsWithIds.put(NotificationViewIds.iconMarriageType, 33);
  }


  public ItemHomeUserListBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }

  private ItemHomeUserListBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root,
      Object[] bindings) {
    // Passes 1 as the observed-field count, matching the single local field id, 0, that
    // onFieldChange handles.
    super(bindingComponent, root, 1
        , (MarriageTypeBadge) bindings[11]
        , (NumberBadge) bindings[10]
        , (TextView) bindings[31]
        , (TextView) bindings[27]
        , (TextView) bindings[29]
        , (TextView) bindings[30]
        , (TextView) bindings[19]
        , (ConstraintLayout) bindings[28]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (LinearLayout) bindings[13]
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[8]
        , (CardView) bindings[4]
        , (View) bindings[23]
        , (FlowTextLayout) bindings[7]
        , (NationBadge) bindings[21]
        , (ImageView) bindings[9]
        , (CounterItem) bindings[2]
        , (ImageView) bindings[15]
        , (ImageView) bindings[14]
        , (ImageView) bindings[17]
        , (ImageView) bindings[16]
        , (ImageView) bindings[18]
        , (ImageView) bindings[33]
        , (View) bindings[20]
        , (View) bindings[25]
        , (TextView) bindings[24]
        , (TextView) bindings[26]
        , (TextView) bindings[32]
        , (TextView) bindings[22]
        , (TextView) bindings[12]
    );
    // rootLayout and contentLayout are superclass fields filled from the slots above; their tags
    // are cleared before setRootTag stores this binding on the root.
    this.rootLayout.setTag(null);
    this.contentLayout.setTag(null);
    // Links the included binding to this one, so that its rebind requests are routed through this
    // parent.
    setContainedBinding(this.includeUserTimeWeather);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.includeUserTimeWeather.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the include's pending bindings after clearing this binding's own flags, which have no
    // expressions of their own to evaluate.
    executeBindingsOn(includeUserTimeWeather);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    // The include is invalidated too, so a full invalidation also recomputes its views.
    includeUserTimeWeather.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the include counts as pending here, so even once this binding's flags reach
    // 0 the answer still depends on the include.
    if (includeUserTimeWeather.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is treated as a CounterItem; any other id is ignored and returns false.
    switch (localFieldId) {
      case 0 :
        return onUserInfoChanged((CounterItem) object, fieldId);
    }
    return false;
  }

  private boolean onUserInfoChanged(CounterItem UserInfo, int fieldId) {
    // Only field id 0, a change to the whole object, sets bit 0x1 and returns true so a rebind
    // follows; other field ids return false and leave the flags alone.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
}
