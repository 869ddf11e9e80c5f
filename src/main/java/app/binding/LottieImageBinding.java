/*
 * Declares an ImageView and a LottieAnimationView for the animated_image layout and inflates that
 * layout through ViewDataBinding.inflateInternal. The three-argument inflate supplies
 * DataBindingUtil's default component. AnimatedImageBinding fills both fields from slots 1 and 2.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import cc.LayoutIds;

public abstract class LottieImageBinding extends ViewDataBinding {
    public final ImageView image;
    public final LottieAnimationView animation;

    /**
     * Both references are assigned here, so AnimatedImageBinding can use image right after this
     * constructor returns.
     */
    protected LottieImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, LottieAnimationView animation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.animation = animation;
    }

    public static LottieImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LottieImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<LottieImageBinding>inflateInternal(inflater, LayoutIds.animated_image, root, attachToRoot, component);
    }
}
