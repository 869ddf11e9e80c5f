/*
 * Holds the views of one message-bubble layout and an optional MessageThemeData variable, so
 * callers reach each view through a final field instead of a lookup. The static inflate methods
 * inflate the layout resource LayoutIds.resValueLowerV through the data binding library and cast
 * the result to this type. The concrete subclass returned there must supply setTheme, since it is
 * abstract here. The constructor only stores the views it is handed, so all six stay fixed for the
 * life of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

import com.zaldebex.global.common_model.message.MessageThemeData;
import com.zaldebex.global.common_ui.MessageBackgroundClearLayout;

public abstract class MessageBubbleBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final MessageBackgroundClearLayout clearLayout;
    @NonNull
    public final MsgTimeBinding profileInclude;
    @NonNull
    public final IncludedMsgTimeBinding timeInclude;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected MessageThemeData theme;

    protected MessageBubbleBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, MessageBackgroundClearLayout layout, MsgTimeBinding profileInclude, IncludedMsgTimeBinding timeInclude, ConstraintLayout contentLayout, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.clearLayout = layout;
        this.profileInclude = profileInclude;
        this.timeInclude = timeInclude;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

    @NonNull
    public static MessageBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Uses the process-wide default component from DataBindingUtil, which is null unless one
        // was set.
        return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach, @Nullable Object bindingComponent) {
        // With attach false the caller adds the root to parent itself, though parent still
        // supplies layout params; the cast throws ClassCastException if the layout maps to another
        // binding class.
        return (MessageBubbleBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.resValueLowerV, parent, attach, bindingComponent);
    }

    /**
     * Takes null as well, as the annotation allows.
     */
    public abstract void setTheme(@Nullable MessageThemeData theme);

}
