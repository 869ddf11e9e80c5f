/*
 * Declares a title and subtitle layout's root, icon, title and subtitle fields, which a subclass
 * constructor assigns once. inflate loads titleSubtitleLayout with no parent and without
 * attaching, using either the default component or a supplied one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView subtitle;

    // use BindingImpl constructor
    protected TitleSubtitleBinding(Object bindingComponent, View rootView, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.widget.ImageView icon
        , android.widget.TextView title
        , android.widget.TextView subtitle
        ) {
        // The observed-field count is passed straight to ViewDataBinding.
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static app.binding.TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is always null and attach is always false, so the caller places the returned
        // root itself.
        return (app.binding.TitleSubtitleBinding) inflateInternal(inflater, app.res2.LayoutIds.titleSubtitleLayout, null, false, bindingComponent);
    }

}
