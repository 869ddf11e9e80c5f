/*
 * Declares the fields of a themed message: a button, a container, a clear layout, content, a
 * bottom bar, an avatar, one included time binding, a footer and three text views. A subclass
 * fills these in through the constructor in parameter order and implements setThemeData. The
 * static inflate methods load messageThemeLayout with the default component or a supplied one. The
 * shape matches MessagePtrBinding, but with a single included time binding and no message data.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MessageThemeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton button;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.zaldebex.global.common_ui.MessageBackgroundClearLayout clearLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomBar;
    @NonNull
    public final android.widget.ImageView avatar;
    /**
     * A nested binding of an included layout rather than a view.
     */
    @NonNull
    public final app.binding.IncludedMsgTimeBinding timeInfo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footer;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView ageText;

    /**
     * Holds the last theme data that was set, and is null until then.
     */
    protected com.zaldebex.global.common_model.message.MessageThemeData mThemeData;

    // use BindingImpl constructor
    protected MessageThemeBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton button
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.zaldebex.global.common_ui.MessageBackgroundClearLayout clearLayout
        , androidx.constraintlayout.widget.ConstraintLayout content
        , androidx.constraintlayout.widget.ConstraintLayout bottomBar
        , android.widget.ImageView avatar
        , app.binding.IncludedMsgTimeBinding timeInfo
        , androidx.constraintlayout.widget.ConstraintLayout footer
        , android.widget.TextView titleText
        , android.widget.TextView nameText
        , android.widget.TextView ageText
        ) {
        // localFieldCount is passed to ViewDataBinding; the eleven views follow in parameter
        // order.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.container = container;
        this.clearLayout = clearLayout;
        this.content = content;
        this.bottomBar = bottomBar;
        this.avatar = avatar;
        this.timeInfo = timeInfo;
        this.footer = footer;
        this.titleText = titleText;
        this.nameText = nameText;
        this.ageText = ageText;
    }

    @NonNull
    public static MessageThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static app.binding.MessageThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the binding for messageThemeLayout extends this class.
        return (app.binding.MessageThemeBinding) inflateInternal(inflater, app.res2.LayoutIds.messageThemeLayout, root, attachToRoot, bindingComponent);
    }

    /**
     * MessageThemeItemBinding's implementation only stores the value; it sets no flag and requests
     * no rebind.
     */
    public abstract void setThemeData(@Nullable com.zaldebex.global.common_model.message.MessageThemeData themeData);
}
