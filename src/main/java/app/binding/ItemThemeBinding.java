/*
 * Declares the fields that a theme item exposes: a center banner, a container, a right banner and
 * theme-name text. It also provides static inflate methods that load itemThemeLayout. The fields
 * are set once in the protected constructor, and a concrete subclass must pass the views in the
 * order bannerCenter, container, bannerRight, themeName.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemThemeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView bannerCenter;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.ImageView bannerRight;
    @NonNull
    public final android.widget.TextView themeName;

    // use BindingImpl constructor
    protected ItemThemeBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView bannerCenter
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageView bannerRight
        , android.widget.TextView themeName
        ) {
        // localFieldCount is passed straight through to ViewDataBinding, which uses it for
        // observed fields.
        super(bindingComponent, root, localFieldCount);
        this.bannerCenter = bannerCenter;
        this.container = container;
        this.bannerRight = bannerRight;
        this.themeName = themeName;
    }

    @NonNull
    public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static app.binding.ItemThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds because the binding produced for itemThemeLayout extends this class.
        return (app.binding.ItemThemeBinding) inflateInternal(inflater, app.res2.LayoutIds.itemThemeLayout, root, attachToRoot, bindingComponent);
    }

}
