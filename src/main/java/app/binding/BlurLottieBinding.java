/*
 * Declares the ten view references of the profile_edit layout and two factories that inflate that
 * layout through ViewDataBinding.inflateInternal. The fields are final and set once in the
 * constructor, so a subclass must pick each view out of its own slot array before calling it;
 * ProfileEditBinding does this. The three-argument inflate delegates to the four-argument one with
 * DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mmin18.widget.RealtimeBlurView;

import cc.LayoutIds;

public abstract class BlurLottieBinding extends ViewDataBinding {
    public final RealtimeBlurView blurView;
    public final ImageView mainImage;
    public final ImageView leadingImage;
    public final ImageView trailingImage;
    public final ImageView toolImage;
    public final EditText inputField;
    public final ImageView hintImage;
    public final ConstraintLayout rootLayout;
    public final LottieAnimationView animationView;
    public final ImageView actionImage;

    /**
     * Arguments follow the order the fields are declared, not the order of the layout's slots, so
     * a subclass must map each slot to the right parameter.
     */
    protected BlurLottieBinding(Object _bindingComponent, View _root, int _localFieldCount, RealtimeBlurView blurView, ImageView mainImage, ImageView leadingImage, ImageView trailingImage, ImageView toolImage, EditText inputField, ImageView hintImage, ConstraintLayout rootLayout, LottieAnimationView animationView, ImageView actionImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.mainImage = mainImage;
        this.leadingImage = leadingImage;
        this.trailingImage = trailingImage;
        this.toolImage = toolImage;
        this.inputField = inputField;
        this.hintImage = hintImage;
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.actionImage = actionImage;
    }

    public static BlurLottieBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BlurLottieBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The result is typed as BlurLottieBinding, so the binding class created for
        // LayoutIds.profile_edit has to extend this one.
        return ViewDataBinding.<BlurLottieBinding>inflateInternal(inflater, LayoutIds.profile_edit, root, attachToRoot, component);
    }
}
