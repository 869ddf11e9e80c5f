/*
 * Base type for the banner ad item binding. It exposes the ad banner view and its container as
 * public fields and inflates the layout at LayoutIds.bannerAdItem. Subclasses pass the found views
 * to the constructor, which stores each one in the field of the same name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.common_ui.AdBannerViewTemp;

import app.history.LayoutIds;

public abstract class BannerAdItemBinding
    extends ViewDataBinding {
  @NonNull
  public final AdBannerViewTemp adBanner;

  @NonNull
  public final ConstraintLayout container;

  protected BannerAdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdBannerViewTemp adBanner, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBanner = adBanner;
    this.container = container;
  }


  @NonNull
  public static BannerAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default binding component, then delegates to the overload below.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. The cast holds only if that
    // binding is a BannerAdItemBinding.
    return (BannerAdItemBinding) ViewDataBinding.inflateInternal(inflater,
        LayoutIds.bannerAdItem, parent, attachToParent, component);
  }
}
