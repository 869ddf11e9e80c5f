/*
 * Base type for a native ad row in the video chat history list. It exposes the twelve views of
 * that layout as public final fields, among them a Google Mobile Ads NativeAdView and text views
 * for advertiser, body, call to action, price and store. The constructor stores each view a
 * subclass passes in the field of the same name. The two inflate methods create
 * LayoutIds.itemVideoChatHistoryNativeAd and return its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

import app.history.LayoutIds;

public abstract class ItemVideoChatHistoryNativeAdBinding
    extends ViewDataBinding {
  /**
   * Every view field is non-null and final, fixed once the binding is built.
   */
  @NonNull
  public final TextView advertiserText;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final ConstraintLayout headlineContainer;

  @NonNull
  public final ConstraintLayout actionContainer;

  @NonNull
  public final ConstraintLayout priceContainer;

  /**
   * The Google Mobile Ads view type used for native ads.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView callToActionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView storeText;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the view arguments follow the order of
   * the fields above.
   */
  protected ItemVideoChatHistoryNativeAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView advertiserText, ConstraintLayout adContainer,
      ImageView iconImage, ImageView mediaImage, ConstraintLayout headlineContainer,
      ConstraintLayout actionContainer, ConstraintLayout priceContainer, NativeAdView nativeAdView,
      TextView bodyText, TextView callToActionText, TextView priceText, TextView storeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertiserText = advertiserText;
    this.adContainer = adContainer;
    this.iconImage = iconImage;
    this.mediaImage = mediaImage;
    this.headlineContainer = headlineContainer;
    this.actionContainer = actionContainer;
    this.priceContainer = priceContainer;
    this.nativeAdView = nativeAdView;
    this.bodyText = bodyText;
    this.callToActionText = callToActionText;
    this.priceText = priceText;
    this.storeText = storeText;
  }


  @NonNull
  public static ItemVideoChatHistoryNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Shorthand that supplies DataBindingUtil's default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVideoChatHistoryNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast holds only if the inflated layout yields this binding type.
    return (ItemVideoChatHistoryNativeAdBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.itemVideoChatHistoryNativeAd, parent, attachToParent, component);
  }
}
