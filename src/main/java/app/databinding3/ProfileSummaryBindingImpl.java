/*
 * Concrete binding for the profile summary layout. mapBindings fills a 27-slot array: slot 0 is
 * the root, stored as cardLayout, and slot 1 is the view that hosts an included
 * dialog_clustering_member layout. The binding of that included layout lands in slot 2, and slots
 * 3 to 26 come from the id table. The included binding is linked as a contained binding.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle this
 * binding's own dirty flags and then pass through to it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ProfileSummaryBindingImpl extends ProfileSummaryBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the same 27 slots that mapBindings uses. setIncludes says the view in slot 1 holds
    // one include tagged dialog_clustering_member, and that its binding goes into slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(27);
    sIncludes.setIncludes(1, 
        new String[] {"dialog_clustering_member"},
        new int[] {2},
        new int[] {app.profile.LayoutIds.dialog_clustering_member});
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot that the constructor reads back. For example, overlay_view goes to
    // slot 3 and bindings[3] is passed as dividerView, while placeholder_view goes to slot 11 and
    // becomes placeholderView.
    sViewsWithIds.put(app.profile.ResourceIds.overlay_view, 3);
    sViewsWithIds.put(app.profile.ResourceIds.favorite_image, 4);
    sViewsWithIds.put(app.profile.ResourceIds.photo_layout, 5);
    sViewsWithIds.put(app.profile.ResourceIds.verified_badge_image, 6);
    sViewsWithIds.put(app.profile.ResourceIds.name_text, 7);
    sViewsWithIds.put(app.profile.ResourceIds.age_text, 8);
    sViewsWithIds.put(app.profile.ResourceIds.info_layout, 9);
    sViewsWithIds.put(app.profile.ResourceIds.marriage_badge, 10);
    sViewsWithIds.put(app.profile.ResourceIds.placeholder_view, 11);
    sViewsWithIds.put(app.profile.ResourceIds.nation_badge, 12);
    sViewsWithIds.put(app.profile.ResourceIds.region_text, 13);
    sViewsWithIds.put(app.profile.ResourceIds.photo_card, 14);
    sViewsWithIds.put(app.profile.ResourceIds.action_layout, 15);
    sViewsWithIds.put(app.profile.ResourceIds.profile_image, 16);
    sViewsWithIds.put(app.profile.ResourceIds.status_image, 17);
    sViewsWithIds.put(app.profile.ResourceIds.thumbnail_image, 18);
    sViewsWithIds.put(app.profile.ResourceIds.gender_image, 19);
    sViewsWithIds.put(app.profile.ResourceIds.badge_layout, 20);
    sViewsWithIds.put(app.profile.ResourceIds.crown_image, 21);
    sViewsWithIds.put(app.profile.ResourceIds.secondary_image, 22);
    sViewsWithIds.put(app.profile.ResourceIds.tertiary_image, 23);
    sViewsWithIds.put(app.profile.ResourceIds.primary_image, 24);
    sViewsWithIds.put(app.profile.ResourceIds.action_button, 25);
    sViewsWithIds.put(app.profile.ResourceIds.lottie_view, 26);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  /**
   * Bit 0x1 marks a whole-object change reported by the nested binding and bit 0x2 marks
   * invalidateAll; zero means nothing is pending. The initial -1 is overwritten with 2 when the
   * constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ProfileSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 27 is the slot count, matching sIncludes and covering the highest mapped slot, 26.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private ProfileSummaryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot, which onFieldChange treats as id 0 for the nested binding. Each cast
    // must match the view type found in its slot, or construction throws ClassCastException.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[11]
        , (android.widget.Button) bindings[25]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[23]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[19]
        , (android.view.View) bindings[3]
        , (SectionBinding) bindings[2]
        , (android.widget.ImageView) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (android.widget.ImageView) bindings[6]
        , (com.airbnb.lottie.LottieAnimationView) bindings[26]
        , (android.widget.ImageView) bindings[4]
        , (com.google.android.material.card.MaterialCardView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (com.zaldebex.global.common_ui.MarriageTypeBadge) bindings[10]
        , (com.zaldebex.global.common_ui.NationBadge) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[18]
        );
    // Clears the root's tag so the tag from the layout is not left on the view.
    this.cardLayout.setTag(null);
    // Makes memberBinding report to this binding as its container, so the nested binding's rebind
    // requests go through this one.
    setContainedBinding(this.memberBinding);
    // Slot 1, the view that hosts the include, is kept in a private field because the base class
    // has no field for it.
    this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x2, then invalidates the nested binding as well. One call thus marks both
        // bindings pending before a single rebind is scheduled.
        mDirtyFlags = 2;
    }
    memberBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A nested binding with pending work makes this binding pending too, even when its own flags
    // are zero.
    if (memberBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so nothing is stored; every id is reported as accepted.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes the same lifecycle owner as this binding.
    memberBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the nested binding, is handled; any other id reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeMemberBinding((SectionBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMemberBinding(SectionBinding MemberBinding, int fieldId) {
    // Only a whole-object change (BR._all) counts: it sets bit 0x1 and returns true so a rebind
    // follows. Any other field id leaves the flags alone and returns false.
    if (fieldId == app.profile.BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared under the lock before the nested binding runs. A change reported
      // during that run therefore sets fresh bits and stays pending.
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs the nested binding's pending bindings right away instead of waiting
    // for a separate pass.
    executeBindingsOn(memberBinding);
  }
}
