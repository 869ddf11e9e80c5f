/*
 * Declares the view handles and the one theme variable for a full chat message layout, including
 * two nested bindings for the included profile and time layouts. A subclass fills every field once
 * through the protected constructor and implements setThemeData. The inflate overloads build the
 * concrete binding through ViewDataBinding.inflateInternal with the message layout id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.common_model.message.MessageThemeData;
import com.zaldebex.global.common_ui.MessageBackgroundClearLayout;

abstract public class MessageFullBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ConstraintLayout mainContentRoot;
    @NonNull
    public final MessageBackgroundClearLayout mainContentBackground;
    /**
     * A nested binding, not a view: its own variables and pending bindings are managed through
     * this object.
     */
    @NonNull
    public final MsgTimeBinding profileBinding;
    @NonNull
    public final IncludedMsgTimeBinding timeBinding;
    @NonNull
    public final ConstraintLayout chatRoot;
    @NonNull
    public final ConstraintLayout parentRoot;
    @NonNull
    public final TextView message;
    /**
     * Declared as a plain View, so callers get no TextView methods on it without a cast.
     */
    @NonNull
    public final View message2;
    @NonNull
    public final LottieAnimationView chatLottieView;
    /**
     * Stays null until setThemeData is called; the implementing subclass reads it on each rebind.
     */
    protected MessageThemeData mThemeData;

    /**
     * Arguments must come in this order; for instance, profileBinding comes before timeBinding and
     * message before message2.
     */
    protected MessageFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView thumbnail, ConstraintLayout mainContentRoot,
            MessageBackgroundClearLayout mainContentBackground, MsgTimeBinding profileBinding,
            IncludedMsgTimeBinding timeBinding, ConstraintLayout chatRoot,
            ConstraintLayout parentRoot, TextView message, View message2,
            LottieAnimationView chatLottieView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.mainContentRoot = mainContentRoot;
        this.mainContentBackground = mainContentBackground;
        this.profileBinding = profileBinding;
        this.timeBinding = timeBinding;
        this.chatRoot = chatRoot;
        this.parentRoot = parentRoot;
        this.message = message;
        this.message2 = message2;
        this.chatLottieView = chatLottieView;
    }

    public abstract void setThemeData(@Nullable MessageThemeData themeData);

    @NonNull
    public static MessageFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToParent,
            @Nullable Object component) {
        return ((MessageFullBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.messageFull, root, attachToParent, component));
    }
}
