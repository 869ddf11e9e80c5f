/*
 * Exposes a divider panel's root container, its top and bottom divider views and its title text
 * view as public final fields, which a concrete subclass fills in once through the protected
 * constructor. The static inflate methods load dividerPanelLayout and cast the result; the
 * three-argument form supplies DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DividerPanelBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final android.widget.TextView title;

    // use BindingImpl constructor
    protected DividerPanelBinding(Object bindingComponent, View rootView, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root
        , View topDivider
        , View bottomDivider
        , android.widget.TextView title
        ) {
        // localFieldCount is the number of observable fields the concrete subclass tracks; it is
        // passed straight to ViewDataBinding.
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.title = title;
    }

    @NonNull
    public static DividerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component so that callers without a custom component
        // share one entry point.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static app.binding.DividerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout is inflated into root only when attachToRoot is true; the cast holds because
        // the binding built for dividerPanelLayout extends this class.
        return (app.binding.DividerPanelBinding) inflateInternal(inflater, app.res2.LayoutIds.dividerPanelLayout, root, attachToRoot, bindingComponent);
    }

}
