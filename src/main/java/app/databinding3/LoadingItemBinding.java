/*
 * Exposes typed, non-null references to the twelve views of the loading item layout, two of them
 * Lottie animation views, and inflates that layout through the data-binding library. Both inflate
 * overloads end in inflateInternal with the loading_place_item layout id. That call returns the
 * binding the library maps to the layout, which is cast here to this abstract type. The protected
 * constructor only stores views a concrete binding has already located.
 */
package app.databinding3;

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

import com.airbnb.lottie.LottieAnimationView;

import app.profile.LayoutIds;

public abstract class LoadingItemBinding extends ViewDataBinding  {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView ageText;
    @NonNull
    public final ImageView photoView;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final LottieAnimationView badgeAnimation;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View divider;

    @NonNull
    public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater: with attachToRoot false the view
        // takes layout params from root but is not added to it.
        return (LoadingItemBinding)inflateInternal(inflater, LayoutIds.loading_place_item, root, attachToRoot, component);
    }

    protected LoadingItemBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView animationView, TextView nameText, TextView ageText, ImageView photoView, ConstraintLayout cardLayout, ImageView badgeImage, LottieAnimationView badgeAnimation, ImageView arrowImage, ConstraintLayout footerLayout, TextView titleText, TextView subtitleText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.animationView = animationView;
        this.nameText = nameText;
        this.ageText = ageText;
        this.photoView = photoView;
        this.cardLayout = cardLayout;
        this.badgeImage = badgeImage;
        this.badgeAnimation = badgeAnimation;
        this.arrowImage = arrowImage;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }
}
