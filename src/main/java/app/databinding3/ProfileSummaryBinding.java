/*
 * Holds references to the views of the profile_summary layout: twenty-five views plus one nested
 * SectionBinding. All of them reach the constructor already resolved and are stored one to one in
 * final fields. Both inflate overloads inflate with no parent and never attach, so the caller must
 * add the returned root to a container. The one-argument form fills in DataBindingUtil's default
 * component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.zaldebex.global.common_ui.MarriageTypeBadge;
import com.zaldebex.global.common_ui.NationBadge;

public abstract class ProfileSummaryBinding extends ViewDataBinding {
  @NonNull
  public final View placeholderView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final ImageView tertiaryImage;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final View dividerView;

  /**
   * A nested binding, not a view. The concrete subclass links it as a contained binding and
   * forwards invalidation, pending checks, lifecycle and execution to it.
   */
  @NonNull
  public final SectionBinding memberBinding;

  @NonNull
  public final ImageView crownImage;

  @NonNull
  public final ConstraintLayout badgeLayout;

  @NonNull
  public final ImageView verifiedBadgeImage;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final MaterialCardView photoCard;

  @NonNull
  public final ConstraintLayout photoLayout;

  @NonNull
  public final MarriageTypeBadge marriageBadge;

  @NonNull
  public final NationBadge nationBadge;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView regionText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * Arguments are positional and stored one to one. Several share a type, including five
   * ConstraintLayouts and ten ImageViews, so a reordered call still compiles and mixes up the
   * fields.
   */
  protected ProfileSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View placeholderView, Button actionButton, ImageView primaryImage, ImageView secondaryImage,
      ImageView tertiaryImage, ConstraintLayout cardLayout, ImageView statusImage,
      ImageView genderImage, View dividerView, SectionBinding memberBinding, ImageView crownImage,
      ConstraintLayout badgeLayout, ImageView verifiedBadgeImage, LottieAnimationView lottieView,
      ImageView favoriteImage, MaterialCardView photoCard, ConstraintLayout photoLayout,
      MarriageTypeBadge marriageBadge, NationBadge nationBadge, TextView nameText, TextView ageText,
      TextView regionText, ConstraintLayout infoLayout, ConstraintLayout actionLayout,
      ImageView profileImage, ImageView thumbnailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderView = placeholderView;
    this.actionButton = actionButton;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.tertiaryImage = tertiaryImage;
    this.cardLayout = cardLayout;
    this.statusImage = statusImage;
    this.genderImage = genderImage;
    this.dividerView = dividerView;
    this.memberBinding = memberBinding;
    this.crownImage = crownImage;
    this.badgeLayout = badgeLayout;
    this.verifiedBadgeImage = verifiedBadgeImage;
    this.lottieView = lottieView;
    this.favoriteImage = favoriteImage;
    this.photoCard = photoCard;
    this.photoLayout = photoLayout;
    this.marriageBadge = marriageBadge;
    this.nationBadge = nationBadge;
    this.nameText = nameText;
    this.ageText = ageText;
    this.regionText = regionText;
    this.infoLayout = infoLayout;
    this.actionLayout = actionLayout;
    this.profileImage = profileImage;
    this.thumbnailImage = thumbnailImage;
  }

  @NonNull
  public static ProfileSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Fills in DataBindingUtil's default component, which is null unless one was set with
    // setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always passes a null parent and false, so the root comes back detached and without layout
    // params from a parent. Unlike the detail binding, neither overload here takes a parent.
    return ViewDataBinding.<ProfileSummaryBinding>inflateInternal(inflater, app.profile.LayoutIds.profile_summary, null, false, component);
  }
}
