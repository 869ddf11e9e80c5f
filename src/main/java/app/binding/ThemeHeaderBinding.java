/*
 * Exposes a theme header layout's views, including an included time binding, and holds a bindable
 * MessageThemeData. The static inflate methods inflate LayoutIds.resValueLowerU through the data
 * binding library and cast to this type. setTheme is left to the concrete class. The constructor
 * stores the views as given, so the subclass decides which mapped view fills which field.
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

public abstract class ThemeHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final MessageBackgroundClearLayout clearLayout;
    /**
     * A child binding for the included time layout rather than a plain view; its pending work is
     * executed through this binding's passes.
     */
    @NonNull
    public final IncludedMsgTimeBinding timeInclude;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView bodyView;
    @Bindable
    protected MessageThemeData theme;

    protected ThemeHeaderBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, MessageBackgroundClearLayout layout, IncludedMsgTimeBinding timeInclude, ConstraintLayout contentLayout, TextView titleView, TextView bodyView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.clearLayout = layout;
        this.timeInclude = timeInclude;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.bodyView = bodyView;
    }

    @NonNull
    public static ThemeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThemeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach, @Nullable Object bindingComponent) {
        // attach decides whether the root is added to parent; the cast throws if the layout maps
        // to another binding class.
        return (ThemeHeaderBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.resValueLowerU, parent, attach, bindingComponent);
    }

    public abstract void setTheme(@Nullable MessageThemeData theme);

}
