/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and gives typed, final
 * references to its required child views. The static bind method is the only way to build an
 * instance. It searches under the given root for each id in a fixed order. If an id is absent, it
 * stops there and throws a NullPointerException naming that id's resource; otherwise it passes
 * every view to the private constructor, which stores them in the public fields. getRoot returns
 * the same root that was passed to bind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.zaldebex.global.common_ui.AdBannerViewTemp;

public final class AdBannerLayoutBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot; when built through bind it is the same object as
   * logoutLayout, so state set through either reference is visible through the other.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdBannerViewTemp adBannerContainer;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ConstraintLayout bannerAdsLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout concertLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final TextView loginText;

  /**
   * Not found by id: bind fills this with the root view itself, so it never triggers the
   * missing-view error and always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout logoutLayout;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final ConstraintLayout mylistLayout;

  /**
   * Typed as plain View, so any view class in the layout with this id satisfies the lookup; only
   * View methods are available without a cast.
   */
  @NonNull
  public final View adBannerBackground;

  @NonNull
  public final ImageView navigationButton;

  @NonNull
  public final ImageView notificationButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView swapButton;

  @NonNull
  public final ImageView voiceSearchButton;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  @NonNull
  public final View v5;

  @NonNull
  public final View v6;

  @NonNull
  public final View v7;

  @NonNull
  public final View v8;

  @NonNull
  public final View v9;

  @NonNull
  public final View v10;

  @NonNull
  public final View v11;

  @NonNull
  public final View v12;

  @NonNull
  public final TextView v14;

  @NonNull
  public final TextView voiceSearchText;

  @NonNull
  public final TextView youText;

  @NonNull
  public final TextView youText2;

  @NonNull
  public final TextView youText3;

  @NonNull
  public final TextView youText4;

  /**
   * Private, so bind is the only way in; it stores each argument as given with no null checks,
   * relying on bind having rejected any missing view before calling it.
   */
  private AdBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdBannerViewTemp adBannerContainer, @NonNull TextView adTitle,
      @NonNull ConstraintLayout bannerAdsLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull ConstraintLayout concertLayout, @NonNull ConstraintLayout containerLayout,
      @NonNull ConstraintLayout inputLayout, @NonNull ConstraintLayout loginLayout,
      @NonNull TextView loginText, @NonNull ConstraintLayout logoutLayout,
      @NonNull ConstraintLayout menuLayout, @NonNull ConstraintLayout mylistLayout,
      @NonNull View adBannerBackground, @NonNull ImageView navigationButton,
      @NonNull ImageView notificationButton, @NonNull ImageView searchButton,
      @NonNull ImageView shareButton, @NonNull ImageView swapButton,
      @NonNull ImageView voiceSearchButton, @NonNull View v3, @NonNull View v4, @NonNull View v5,
      @NonNull View v6, @NonNull View v7, @NonNull View v8, @NonNull View v9, @NonNull View v10,
      @NonNull View v11, @NonNull View v12, @NonNull TextView v14,
      @NonNull TextView voiceSearchText, @NonNull TextView youText, @NonNull TextView youText2,
      @NonNull TextView youText3, @NonNull TextView youText4) {
    // Plain stores in parameter order; since every field is final, these references cannot be
    // swapped after construction.
    this.rootView = rootView;
    this.adBannerContainer = adBannerContainer;
    this.adTitle = adTitle;
    this.bannerAdsLayout = bannerAdsLayout;
    this.bottomLayout = bottomLayout;
    this.concertLayout = concertLayout;
    this.containerLayout = containerLayout;
    this.inputLayout = inputLayout;
    this.loginLayout = loginLayout;
    this.loginText = loginText;
    this.logoutLayout = logoutLayout;
    this.menuLayout = menuLayout;
    this.mylistLayout = mylistLayout;
    this.adBannerBackground = adBannerBackground;
    this.navigationButton = navigationButton;
    this.notificationButton = notificationButton;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
    this.swapButton = swapButton;
    this.voiceSearchButton = voiceSearchButton;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
    this.v6 = v6;
    this.v7 = v7;
    this.v8 = v8;
    this.v9 = v9;
    this.v10 = v10;
    this.v11 = v11;
    this.v12 = v12;
    this.v14 = v14;
    this.voiceSearchText = voiceSearchText;
    this.youText = youText;
    this.youText2 = youText2;
    this.youText3 = youText3;
    this.youText4 = youText4;
  }

  /**
   * Returns the root stored at construction, which is the view passed to bind, as the ViewBinding
   * entry point to the whole tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the root of the matching layout. Lookups run in the order below and
   * stop at the first miss, so later ids are never searched once one fails. If the earlier lookups
   * succeed, a root that is not a ConstraintLayout throws ClassCastException at the cast for
   * logoutLayout, before the remaining lookups.
   */
  @NonNull
  public static AdBannerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed check does break missingId, which skips the return and lands on the error code
    // with id still set to the failing lookup; for example, if adTitle is absent,
    // adBannerContainer is found, id is left at R.id.adTitle, and the exception names that
    // resource.
    missingId: {
      id = R.id.adBannerContainer;
      // findChildViewById is generic, so the result is cast to the declared variable type on
      // assignment; a view with this id but of another class throws ClassCastException here
      // instead of the missing-view error.
      AdBannerViewTemp adBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBannerContainer == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.bannerAdsLayout;
      ConstraintLayout bannerAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdsLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.concertLayout;
      ConstraintLayout concertLayout = ViewBindings.findChildViewById(rootView, id);
      if (concertLayout == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginText;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      // The root itself, not a child lookup, so id is not updated and this step cannot break out;
      // the cast is where a non-ConstraintLayout root first fails.
      ConstraintLayout logoutLayout = (ConstraintLayout) rootView;

      id = R.id.menuLayout;
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.mylistLayout;
      ConstraintLayout mylistLayout = ViewBindings.findChildViewById(rootView, id);
      if (mylistLayout == null) {
        break missingId;
      }

      id = R.id.adBannerBackground;
      View adBannerBackground = ViewBindings.findChildViewById(rootView, id);
      if (adBannerBackground == null) {
        break missingId;
      }

      id = R.id.navigationButton;
      ImageView navigationButton = ViewBindings.findChildViewById(rootView, id);
      if (navigationButton == null) {
        break missingId;
      }

      id = R.id.notificationButton;
      ImageView notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.swapButton;
      ImageView swapButton = ViewBindings.findChildViewById(rootView, id);
      if (swapButton == null) {
        break missingId;
      }

      id = R.id.voiceSearchButton;
      ImageView voiceSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchButton == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      id = R.id.v5;
      View v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      id = R.id.v6;
      View v6 = ViewBindings.findChildViewById(rootView, id);
      if (v6 == null) {
        break missingId;
      }

      id = R.id.v7;
      View v7 = ViewBindings.findChildViewById(rootView, id);
      if (v7 == null) {
        break missingId;
      }

      id = R.id.v8;
      View v8 = ViewBindings.findChildViewById(rootView, id);
      if (v8 == null) {
        break missingId;
      }

      id = R.id.v9;
      View v9 = ViewBindings.findChildViewById(rootView, id);
      if (v9 == null) {
        break missingId;
      }

      id = R.id.v10;
      View v10 = ViewBindings.findChildViewById(rootView, id);
      if (v10 == null) {
        break missingId;
      }

      id = R.id.v11;
      View v11 = ViewBindings.findChildViewById(rootView, id);
      if (v11 == null) {
        break missingId;
      }

      id = R.id.v12;
      View v12 = ViewBindings.findChildViewById(rootView, id);
      if (v12 == null) {
        break missingId;
      }

      id = R.id.v14;
      TextView v14 = ViewBindings.findChildViewById(rootView, id);
      if (v14 == null) {
        break missingId;
      }

      id = R.id.voiceSearchText;
      TextView voiceSearchText = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchText == null) {
        break missingId;
      }

      id = R.id.youText;
      TextView youText = ViewBindings.findChildViewById(rootView, id);
      if (youText == null) {
        break missingId;
      }

      id = R.id.youText2;
      TextView youText2 = ViewBindings.findChildViewById(rootView, id);
      if (youText2 == null) {
        break missingId;
      }

      id = R.id.youText3;
      TextView youText3 = ViewBindings.findChildViewById(rootView, id);
      if (youText3 == null) {
        break missingId;
      }

      id = R.id.youText4;
      TextView youText4 = ViewBindings.findChildViewById(rootView, id);
      if (youText4 == null) {
        break missingId;
      }

      // Arguments are positional and many share the type ConstraintLayout, TextView, ImageView or
      // View, so swapping two of the same type still compiles but wires the wrong views into the
      // fields; the order must follow the constructor's parameter list exactly.
      return new AdBannerLayoutBinding((ConstraintLayout) rootView, adBannerContainer, adTitle,
          bannerAdsLayout, bottomLayout, concertLayout, containerLayout, inputLayout, loginLayout,
          loginText, logoutLayout, menuLayout, mylistLayout, adBannerBackground,
          navigationButton, notificationButton, searchButton, shareButton, swapButton,
          voiceSearchButton, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v14,
          voiceSearchText, youText, youText2, youText3, youText4);
    }
    // Reached only through a break, with id holding the first missing view's id; getResourceName
    // turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a mismatch between layout and binding at bind time, instead of leaving
    // a null in a @NonNull field to be hit later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
