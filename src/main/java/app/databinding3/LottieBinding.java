/*
 * Gives typed access to a loading layout made of a constraint container and a Lottie animation
 * view, and inflates that layout through the data-binding library.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.profile.LayoutIds;

public abstract class LottieBinding extends ViewDataBinding  {
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public static LottieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view is detached
        // and the caller must add it to a hierarchy.
        return (LottieBinding)inflateInternal(inflater, LayoutIds.include_loading, null, false, component);
    }

    /**
     * Stores the views LottieBindingImpl has found.
     */
    protected LottieBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView lottieView, ConstraintLayout rootContainer) {
        super(bindingComponent, root, localFieldCount);
        this.lottieView = lottieView;
        this.rootContainer = rootContainer;
    }
}
