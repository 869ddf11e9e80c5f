/*
 * Holds typed references to the views of a native ad item layout: the NativeAdView itself, the
 * headline, body, call-to-action, price and store text views, two images and the ConstraintLayouts
 * wrapping them. It binds no variables. The static inflate overloads hand the layout id to
 * ViewDataBinding.inflateInternal and cast the result.
 */
package app.binding;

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

import app.res2.LayoutIds;

import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class ItemAdMobNativeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout adMobBodyContainer;
    @NonNull
    public final ConstraintLayout adMobCtaContainer;
    @NonNull
    public final TextView adMobHeadline;
    @NonNull
    public final ConstraintLayout adMobLayoutContainer;
    @NonNull
    public final ImageView adMobMediaPhotoImage;
    @NonNull
    public final ImageView adMobPhotoImage;
    @NonNull
    public final ConstraintLayout adMobPriceContainer;
    @NonNull
    public final ConstraintLayout adMobStoreContainer;
    @NonNull
    public final NativeAdView adView;
    @NonNull
    public final TextView body;
    @NonNull
    public final TextView cta;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView store;

    /**
     * The constructor takes the headline, layout container and both images before the four
     * wrapping containers, which differs from the field declaration order. A subclass must pass
     * its views in this parameter order, or they land in the wrong fields.
     */
    protected ItemAdMobNativeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView adMobHeadline, ConstraintLayout adMobLayoutContainer,
            ImageView adMobMediaPhotoImage, ImageView adMobPhotoImage,
            ConstraintLayout adMobBodyContainer, ConstraintLayout adMobCtaContainer,
            ConstraintLayout adMobPriceContainer, ConstraintLayout adMobStoreContainer,
            NativeAdView adView, TextView body, TextView cta, TextView price, TextView store) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adMobHeadline = adMobHeadline;
        this.adMobLayoutContainer = adMobLayoutContainer;
        this.adMobMediaPhotoImage = adMobMediaPhotoImage;
        this.adMobPhotoImage = adMobPhotoImage;
        this.adMobBodyContainer = adMobBodyContainer;
        this.adMobCtaContainer = adMobCtaContainer;
        this.adMobPriceContainer = adMobPriceContainer;
        this.adMobStoreContainer = adMobStoreContainer;
        this.adView = adView;
        this.body = body;
        this.cta = cta;
        this.price = price;
        this.store = store;
    }

    @NonNull
    public static ItemAdMobNativeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        // Uses DataBindingUtil's default component when the caller has none to supply.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAdMobNativeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent,
            @Nullable Object component) {
        // With attachToParent false the root is not added to root, and root only supplies layout
        // parameters.
        return ((ItemAdMobNativeBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.itemAdMobNative, root, attachToParent, component));
    }
}
