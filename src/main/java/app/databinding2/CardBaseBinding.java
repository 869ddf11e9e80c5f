/*
 * Abstract holder of seventeen views of a list's native-ad card, all final and set once from the
 * subclass's arguments; it inflates nothing itself. The view types are fixed by the constructor
 * signature, so the subclass's casts must match them.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Data-binding base of ItemHomeUserAdListBinding: the views its Impl
 * hands on, in that order, named after their view ids.
 */
public abstract class CardBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView textNegative;

  @NonNull
  public final ConstraintLayout listHomeListAdLayout;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final ImageView containerNative;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView imageUpstairs;

  @NonNull
  public final ConstraintLayout buttonRefresh;

  @NonNull
  public final ConstraintLayout layoutMenu;

  @NonNull
  public final ConstraintLayout imageShareAd;

  @NonNull
  public final ConstraintLayout textDescription;

  /**
   * MediaView for the ad's image or video; AdMob expects it passed to NativeAdView.setMediaView so
   * the media can render.
   */
  @NonNull
  public final MediaView layoutRightBottom;

  /**
   * The NativeAdView that wraps the ad's asset views; AdMob tracks clicks and impressions through
   * the views registered on it and the ad given to setNativeAd.
   */
  @NonNull
  public final NativeAdView listHomeListAdButton;

  @NonNull
  public final TextView layoutAdContent;

  @NonNull
  public final TextView textPositive;

  @NonNull
  public final TextView listHomeListAdSlideLayout;

  @NonNull
  public final TextView txtHomeListAdAgeGroup;

  @NonNull
  public final TextView txtHomeListAdMarriage;

  /**
   * Arguments are positional and many share a type (six TextViews, six ConstraintLayouts, three
   * ImageViews), so swapping two of one type still compiles but binds the wrong view.
   */
  protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textNegative,
      ConstraintLayout listHomeListAdLayout,
      ConstraintLayout layoutImage,
      ImageView containerNative,
      ImageView buttonBack,
      ImageView imageUpstairs,
      ConstraintLayout buttonRefresh,
      ConstraintLayout layoutMenu,
      ConstraintLayout imageShareAd,
      ConstraintLayout textDescription,
      MediaView layoutRightBottom,
      NativeAdView listHomeListAdButton,
      TextView layoutAdContent,
      TextView textPositive,
      TextView listHomeListAdSlideLayout,
      TextView txtHomeListAdAgeGroup,
      TextView txtHomeListAdMarriage) {
    // _localFieldCount sizes the base's table of observed fields; the subclass passes the count
    // its layout needs.
    super(_bindingComponent, _root, _localFieldCount);
    this.textNegative = textNegative;
    this.listHomeListAdLayout = listHomeListAdLayout;
    this.layoutImage = layoutImage;
    this.containerNative = containerNative;
    this.buttonBack = buttonBack;
    this.imageUpstairs = imageUpstairs;
    this.buttonRefresh = buttonRefresh;
    this.layoutMenu = layoutMenu;
    this.imageShareAd = imageShareAd;
    this.textDescription = textDescription;
    this.layoutRightBottom = layoutRightBottom;
    this.listHomeListAdButton = listHomeListAdButton;
    this.layoutAdContent = layoutAdContent;
    this.textPositive = textPositive;
    this.listHomeListAdSlideLayout = listHomeListAdSlideLayout;
    this.txtHomeListAdAgeGroup = txtHomeListAdAgeGroup;
    this.txtHomeListAdMarriage = txtHomeListAdMarriage;
  }
}
