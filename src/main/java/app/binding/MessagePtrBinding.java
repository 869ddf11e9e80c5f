/*
 * Declares the fields of a message row that shows MsgPtrData with a theme: root, clear layout,
 * content, header, avatar, two included time bindings, footer, and name and age text. A subclass
 * assigns the fields in the constructor and implements the two abstract setters, which have
 * mMsgData and mThemeData available for storing the values. The static inflate methods load
 * messagePtrLayout with either the default component or a supplied one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MessagePtrBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final com.zaldebex.global.common_ui.MessageBackgroundClearLayout clearLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout header;
    @NonNull
    public final android.widget.ImageView avatar;
    /**
     * statusInfo and timeInfo are nested bindings of included layouts, not plain views.
     */
    @NonNull
    public final app.binding.MsgTimeBinding statusInfo;
    @NonNull
    public final app.binding.IncludedMsgTimeBinding timeInfo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footer;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView ageText;

    /**
     * Protected so that a subclass's setters can store the current values; both are null until
     * set.
     */
    protected com.zaldebex.global.common_model.message.MessageThemeData mThemeData;
    protected com.zaldebex.global.common_model.message.MsgPtrData mMsgData;

    // use BindingImpl constructor
    protected MessagePtrBinding(Object bindingComponent, View rootView, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root
        , com.zaldebex.global.common_ui.MessageBackgroundClearLayout clearLayout
        , androidx.constraintlayout.widget.ConstraintLayout content
        , androidx.constraintlayout.widget.ConstraintLayout header
        , android.widget.ImageView avatar
        , app.binding.MsgTimeBinding statusInfo
        , app.binding.IncludedMsgTimeBinding timeInfo
        , androidx.constraintlayout.widget.ConstraintLayout footer
        , android.widget.TextView nameText
        , android.widget.TextView ageText
        ) {
        // localFieldCount is passed through unchanged; each field below is assigned exactly once.
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.clearLayout = clearLayout;
        this.content = content;
        this.header = header;
        this.avatar = avatar;
        this.statusInfo = statusInfo;
        this.timeInfo = timeInfo;
        this.footer = footer;
        this.nameText = nameText;
        this.ageText = ageText;
    }

    @NonNull
    public static MessagePtrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static app.binding.MessagePtrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the binding built for messagePtrLayout extends this class.
        return (app.binding.MessagePtrBinding) inflateInternal(inflater, app.res2.LayoutIds.messagePtrLayout, root, attachToRoot, bindingComponent);
    }

    /**
     * Each implementation decides whether storing new data also marks the binding as dirty.
     */
    public abstract void setMsgData(@Nullable com.zaldebex.global.common_model.message.MsgPtrData msgData);

    public abstract void setThemeData(@Nullable com.zaldebex.global.common_model.message.MessageThemeData themeData);
}
