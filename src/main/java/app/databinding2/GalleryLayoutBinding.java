/*
 * Gives typed, final references to the required views of an inflated layout whose root is a
 * ConstraintLayout holding nested ConstraintLayouts, ImageViews and plain Views. bind treats the
 * root itself as adzone and searches under it for every other id in a fixed order. If an id is
 * absent, it throws a NullPointerException naming that id's resource; otherwise it builds the
 * instance through the private constructor. getRoot returns the root.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class GalleryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot when built through bind.
   */
  @NonNull
  public final ConstraintLayout adzone;

  @NonNull
  public final ConstraintLayout innerContainer;

  @NonNull
  public final ConstraintLayout interstitialLayout;

  @NonNull
  public final ConstraintLayout nativeAdContainer;

  @NonNull
  public final View nativeAdContainerBackground;

  @NonNull
  public final ImageView nativePhoto;

  @NonNull
  public final ImageView nativeSoundThenFullSceenButton;

  @NonNull
  public final ImageView nativeSoundThenFullSceenButtonBG;

  @NonNull
  public final ImageView nativeTextBackground;

  @NonNull
  public final ImageView nativeTextIcons;

  @NonNull
  public final View v;

  /**
   * Parameter names are rotated against their positions: the second through fifth arguments arrive
   * under innerContainer, interstitialLayout, nativeAdContainer and adzone, and the assignments
   * below map them back. Changing either the call in bind or these names alone would put views in
   * the wrong fields.
   */
  private GalleryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerContainer, @NonNull ConstraintLayout interstitialLayout,
      @NonNull ConstraintLayout nativeAdContainer, @NonNull ConstraintLayout adzone,
      @NonNull View nativeAdContainerBackground, @NonNull ImageView nativePhoto,
      @NonNull ImageView nativeSoundThenFullSceenButton,
      @NonNull ImageView nativeSoundThenFullSceenButtonBG,
      @NonNull ImageView nativeTextBackground, @NonNull ImageView nativeTextIcons,
      @NonNull View v) {
    this.rootView = rootView;
    // Traced from bind: the root passed second lands in parameter innerContainer and is stored in
    // adzone, and bind's innerContainer arrives as interstitialLayout and is stored in
    // innerContainer. Likewise interstitialLayout and nativeAdContainer each reach the field of
    // their own name.
    this.adzone = innerContainer;
    this.innerContainer = interstitialLayout;
    this.interstitialLayout = nativeAdContainer;
    this.nativeAdContainer = adzone;
    this.nativeAdContainerBackground = nativeAdContainerBackground;
    this.nativePhoto = nativePhoto;
    this.nativeSoundThenFullSceenButton = nativeSoundThenFullSceenButton;
    this.nativeSoundThenFullSceenButtonBG = nativeSoundThenFullSceenButtonBG;
    this.nativeTextBackground = nativeTextBackground;
    this.nativeTextIcons = nativeTextIcons;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Root, not a child lookup, so it cannot trigger the missing-view break; a root of another
      // class throws ClassCastException here before any search.
      ConstraintLayout adzone = (ConstraintLayout) rootView;

      id = R.id.innerContainer;
      ConstraintLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.interstitialLayout;
      ConstraintLayout interstitialLayout = ViewBindings.findChildViewById(rootView, id);
      if (interstitialLayout == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      ConstraintLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.nativeAdContainerBackground;
      View nativeAdContainerBackground = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainerBackground == null) {
        break missingId;
      }

      id = R.id.nativePhoto;
      ImageView nativePhoto = ViewBindings.findChildViewById(rootView, id);
      if (nativePhoto == null) {
        break missingId;
      }

      id = R.id.nativeSoundThenFullSceenButton;
      ImageView nativeSoundThenFullSceenButton = ViewBindings.findChildViewById(rootView, id);
      if (nativeSoundThenFullSceenButton == null) {
        break missingId;
      }

      id = R.id.nativeSoundThenFullSceenButtonBG;
      ImageView nativeSoundThenFullSceenButtonBG = ViewBindings.findChildViewById(rootView, id);
      if (nativeSoundThenFullSceenButtonBG == null) {
        break missingId;
      }

      id = R.id.nativeTextBackground;
      ImageView nativeTextBackground = ViewBindings.findChildViewById(rootView, id);
      if (nativeTextBackground == null) {
        break missingId;
      }

      id = R.id.nativeTextIcons;
      ImageView nativeTextIcons = ViewBindings.findChildViewById(rootView, id);
      if (nativeTextIcons == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // Passes adzone to the second parameter, named innerContainer; the constructor's rotated
      // assignments depend on this exact order.
      return new GalleryLayoutBinding((ConstraintLayout) rootView, adzone, innerContainer,
          interstitialLayout, nativeAdContainer, nativeAdContainerBackground, nativePhoto,
          nativeSoundThenFullSceenButton, nativeSoundThenFullSceenButtonBG, nativeTextBackground,
          nativeTextIcons, v);
    }
    // Reached only by a break, with id at the first missing lookup, for example
    // R.id.innerContainer when that search fails first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
