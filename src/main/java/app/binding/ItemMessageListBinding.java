/*
 * Gives typed access to a profile-style list item: avatar and cover images, a verification icon,
 * follower and following badges and counts, name, bio and status texts, an animation view and a
 * nation badge. Each count also exists as a nested IncludedFooterBinding, so the included views
 * are reached through followerCountItem and followingCountItem rather than through this class's
 * own fields. Instances come from the inflate overloads using LayoutIds.itemMessageList, or from a
 * concrete subclass such as ProfileSummaryBindingImpl, which maps each view into the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

import sharedbinding.IncludedFooterBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.common_ui.NationBadge;
import com.zaldebex.global.common_ui.NumberBadge;

public abstract class ItemMessageListBinding extends ViewDataBinding {

  // Widgets
  public final NumberBadge followerBadge;

  public final NumberBadge followingBadge;

  public final ImageView avatarImage;

  public final ImageView coverImage;

  public final ImageView verifiedIcon;

  public final LottieAnimationView animationView;

  public final TextView nameText;

  public final TextView bioText;

  public final TextView followerCountText;

  public final TextView followingCountText;

  public final TextView statusText;

  /**
   * Nested binding for an included layout; its own views and setters live on that object.
   * ProfileSummaryBindingImpl rebinds it together with the outer binding.
   */
  public final IncludedFooterBinding followerCountItem;

  public final IncludedFooterBinding followingCountItem;

  // Views
  public final NationBadge nationBadge;

  public final ConstraintLayout profileLayout;

  public final ConstraintLayout statsLayout;

  /**
   * Sixteen references arrive positionally, two of them nested bindings. The argument order is not
   * the field order, so a concrete subclass must pass them exactly as declared here.
   */
  protected ItemMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberBadge followerBadge, NumberBadge followingBadge, ImageView avatarImage,
      ImageView coverImage, IncludedFooterBinding followerCountItem,
      IncludedFooterBinding followingCountItem, NationBadge nationBadge, ImageView verifiedIcon,
      ConstraintLayout profileLayout, ConstraintLayout statsLayout,
      LottieAnimationView animationView, TextView nameText, TextView bioText,
      TextView followerCountText, TextView followingCountText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followerBadge = followerBadge;
    this.followingBadge = followingBadge;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.followerCountItem = followerCountItem;
    this.followingCountItem = followingCountItem;
    this.nationBadge = nationBadge;
    this.verifiedIcon = verifiedIcon;
    this.profileLayout = profileLayout;
    this.statsLayout = statsLayout;
    this.animationView = animationView;
    this.nameText = nameText;
    this.bioText = bioText;
    this.followerCountText = followerCountText;
    this.followingCountText = followingCountText;
    this.statusText = statusText;
  }

  public static ItemMessageListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMessageListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned view is
    // not attached to it.
    return ViewDataBinding.<ItemMessageListBinding>inflateInternal(inflater, LayoutIds.itemMessageList, root, attachToRoot, component);
  }
}
