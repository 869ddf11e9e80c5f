/*
 * Exposes the views of a message-content layout as final fields: a background-clearing container,
 * an icon, title and body text, a footer and an included time binding. Inflation goes through the
 * data binding library for LayoutIds.resValueI and casts to this type, so the concrete class
 * created for that layout does the view mapping. Unlike the bubble and theme-header bindings it
 * declares no bindable variable, so it carries no data of its own.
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

import com.zaldebex.global.common_ui.MessageBackgroundClearLayout;

public abstract class MessageContentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final MessageBackgroundClearLayout clearLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * A child binding rather than a plain view, so its own pending bindings must be executed for
     * its content to update.
     */
    @NonNull
    public final IncludedMsgTimeBinding timeInclude;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView bodyView;

    protected MessageContentBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, MessageBackgroundClearLayout layout, ImageView iconView, ConstraintLayout contentLayout, IncludedMsgTimeBinding timeInclude, ConstraintLayout footerLayout, TextView titleView, TextView bodyView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.clearLayout = layout;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.timeInclude = timeInclude;
        this.footerLayout = footerLayout;
        this.titleView = titleView;
        this.bodyView = bodyView;
    }

    @NonNull
    public static MessageContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach, @Nullable Object bindingComponent) {
        // attach decides whether the inflated root is added to parent; the cast fails with
        // ClassCastException if the layout maps to another binding class.
        return (MessageContentBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.resValueI, parent, attach, bindingComponent);
    }

}
