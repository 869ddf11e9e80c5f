/*
 * Gives typed, final references to the required views of an inflated layout whose root is a
 * ConstraintLayout, including image buttons, a plain button, Lottie animation views, text views
 * and a MainCardStackLayout. bind searches under the root for each id in a fixed order. If an id
 * is absent, it throws a NullPointerException naming that id's resource; otherwise it passes all
 * views to the private constructor. ll0 is not looked up but set to the root itself, and getRoot
 * returns that root.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.common_ui.card_stack.MainCardStackLayout;

public final class CardStackLayoutBinding implements ViewBinding {
  /**
   * Same object as ll0 when built through bind, since both come from the one root cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bannerAdsView;

  @NonNull
  public final ImageButton bnIdentifyLottieDislike;

  /**
   * Three of the bnIdentifyLottie fields are LottieAnimationView while the others are ImageButton
   * or Button; the view under each id must be of the declared class, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView bnIdentifyLottieLoading;

  @NonNull
  public final Button bnIdentifyLottieRetry;

  @NonNull
  public final ImageButton bnIdentifyLottieStop;

  @NonNull
  public final LottieAnimationView bnIdentifyLottieStopAll;

  @NonNull
  public final ImageButton bnIdentifyLottieStopAll2;

  @NonNull
  public final ImageButton bnIdentifyLottieStopAll3;

  @NonNull
  public final LottieAnimationView bnIdentifyLottieStopAll4;

  @NonNull
  public final ImageButton ibBack2;

  @NonNull
  public final ConstraintLayout layoutGraphView;

  @NonNull
  public final ConstraintLayout layoutOptView;

  /**
   * Filled with the root view, not a child, so it never fails the lookup and equals getRoot().
   */
  @NonNull
  public final ConstraintLayout ll0;

  @NonNull
  public final ImageView materialCardNative;

  @NonNull
  public final MainCardStackLayout mainCardStackLayout;

  @NonNull
  public final TextView mcvName;

  @NonNull
  public final TextView secondaryText;

  /**
   * Private; only bind calls it, after every lookup has returned non-null, so no null checks are
   * repeated here.
   */
  private CardStackLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bannerAdsView,
      @NonNull ImageButton bnIdentifyLottieDislike,
      @NonNull LottieAnimationView bnIdentifyLottieLoading, @NonNull Button bnIdentifyLottieRetry,
      @NonNull ImageButton bnIdentifyLottieStop,
      @NonNull LottieAnimationView bnIdentifyLottieStopAll,
      @NonNull ImageButton bnIdentifyLottieStopAll2, @NonNull ImageButton bnIdentifyLottieStopAll3,
      @NonNull LottieAnimationView bnIdentifyLottieStopAll4, @NonNull ImageButton ibBack2,
      @NonNull ConstraintLayout layoutGraphView, @NonNull ConstraintLayout layoutOptView,
      @NonNull ConstraintLayout ll0, @NonNull ImageView materialCardNative,
      @NonNull MainCardStackLayout mainCardStackLayout, @NonNull TextView mcvName,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.bannerAdsView = bannerAdsView;
    this.bnIdentifyLottieDislike = bnIdentifyLottieDislike;
    this.bnIdentifyLottieLoading = bnIdentifyLottieLoading;
    this.bnIdentifyLottieRetry = bnIdentifyLottieRetry;
    this.bnIdentifyLottieStop = bnIdentifyLottieStop;
    this.bnIdentifyLottieStopAll = bnIdentifyLottieStopAll;
    this.bnIdentifyLottieStopAll2 = bnIdentifyLottieStopAll2;
    this.bnIdentifyLottieStopAll3 = bnIdentifyLottieStopAll3;
    this.bnIdentifyLottieStopAll4 = bnIdentifyLottieStopAll4;
    this.ibBack2 = ibBack2;
    this.layoutGraphView = layoutGraphView;
    this.layoutOptView = layoutOptView;
    this.ll0 = ll0;
    this.materialCardNative = materialCardNative;
    this.mainCardStackLayout = mainCardStackLayout;
    this.mcvName = mcvName;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and stop at the first miss, so views after it are never searched.
   * If the root is not a ConstraintLayout, the ll0 cast throws ClassCastException once the lookups
   * before it succeed.
   */
  @NonNull
  public static CardStackLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A break jumps past the return to the error code with id left at the failing lookup; for
    // instance, a missing ibBack2 leaves id as R.id.ibBack2 after the nine lookups before it
    // succeed.
    missingId: {
      id = R.id.bannerAdsView;
      View bannerAdsView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdsView == null) {
        break missingId;
      }

      id = R.id.bnIdentifyLottieDislike;
      ImageButton bnIdentifyLottieDislike = ViewBindings.findChildViewById(rootView, id);
      if (bnIdentifyLottieDislike == null) {
        break missingId;
      }

      id = R.id.bnIdentifyLottieLoading;
      // The type comes from the variable through the generic lookup, so the layout must declare a
      // LottieAnimationView under this id.
      LottieAnimationView bnIdentifyLottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (bnIdentifyLottieLoading == null) {
        break missingId;
      }

      id = R.id.bnIdentifyLottieRetry;
      Button bnIdentifyLottieRetry = ViewBindings.findChildViewById(rootView, id);
      if (bnIdentifyLottieRetry == null) {
        break missingId;
      }

      id = R.id.bnIdentifyLottieStop;
      ImageButton bnIdentifyLottieStop = ViewBindings.findChildViewById(rootView, id);
      if (bnIdentifyLottieStop == null) {
        break missingId;
      }

      id = R.id.bnIdentifyLottieStopAll;
      LottieAnimationView bnIdentifyLottieStopAll = ViewBindings.findChildViewById(rootView, id);
      if (bnIdentifyLottieStopAll == null) {
        break missingId;
      }

      id = R.id.bnIdentifyLottieStopAll2;
      ImageButton bnIdentifyLottieStopAll2 = ViewBindings.findChildViewById(rootView, id);
      if (bnIdentifyLottieStopAll2 == null) {
        break missingId;
      }

      id = R.id.bnIdentifyLottieStopAll3;
      ImageButton bnIdentifyLottieStopAll3 = ViewBindings.findChildViewById(rootView, id);
      if (bnIdentifyLottieStopAll3 == null) {
        break missingId;
      }

      id = R.id.bnIdentifyLottieStopAll4;
      LottieAnimationView bnIdentifyLottieStopAll4 = ViewBindings.findChildViewById(rootView, id);
      if (bnIdentifyLottieStopAll4 == null) {
        break missingId;
      }

      id = R.id.ibBack2;
      ImageButton ibBack2 = ViewBindings.findChildViewById(rootView, id);
      if (ibBack2 == null) {
        break missingId;
      }

      id = R.id.layoutGraphView;
      ConstraintLayout layoutGraphView = ViewBindings.findChildViewById(rootView, id);
      if (layoutGraphView == null) {
        break missingId;
      }

      id = R.id.layoutOptView;
      ConstraintLayout layoutOptView = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptView == null) {
        break missingId;
      }

      // Root itself, so id is not changed and no break can happen at this step.
      ConstraintLayout ll0 = (ConstraintLayout) rootView;

      id = R.id.materialCardNative;
      ImageView materialCardNative = ViewBindings.findChildViewById(rootView, id);
      if (materialCardNative == null) {
        break missingId;
      }

      id = R.id.mainCardStackLayout;
      MainCardStackLayout mainCardStackLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainCardStackLayout == null) {
        break missingId;
      }

      id = R.id.mcvName;
      TextView mcvName = ViewBindings.findChildViewById(rootView, id);
      if (mcvName == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Positional arguments; several share the ImageButton, LottieAnimationView, ConstraintLayout
      // or TextView types, so reordering them here would compile yet fill the wrong fields.
      return new CardStackLayoutBinding((ConstraintLayout) rootView, bannerAdsView,
          bnIdentifyLottieDislike, bnIdentifyLottieLoading, bnIdentifyLottieRetry,
          bnIdentifyLottieStop, bnIdentifyLottieStopAll, bnIdentifyLottieStopAll2,
          bnIdentifyLottieStopAll3, bnIdentifyLottieStopAll4, ibBack2, layoutGraphView,
          layoutOptView, ll0, materialCardNative, mainCardStackLayout, mcvName, secondaryText);
    }
    // Only reached by a break; the id's resource name is looked up for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding fails at bind time with that name, rather than leaving
    // a null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
