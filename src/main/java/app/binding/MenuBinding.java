/*
 * Declares a menu's fields, namely a root, three icons and five text views, which a subclass
 * constructor assigns once in parameter order. Inflation loads menuLayout with no parent and
 * attachToRoot false, so the caller must add the returned root view to a view hierarchy itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MenuBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final android.widget.ImageView icon1;
    @NonNull
    public final android.widget.ImageView icon2;
    @NonNull
    public final android.widget.ImageView icon3;
    @NonNull
    public final android.widget.TextView text1;
    @NonNull
    public final android.widget.TextView text2;
    @NonNull
    public final android.widget.TextView text3;
    @NonNull
    public final android.widget.TextView text4;
    @NonNull
    public final android.widget.TextView text5;

    // use BindingImpl constructor
    protected MenuBinding(Object bindingComponent, View rootView, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.widget.ImageView icon1
        , android.widget.ImageView icon2
        , android.widget.ImageView icon3
        , android.widget.TextView text1
        , android.widget.TextView text2
        , android.widget.TextView text3
        , android.widget.TextView text4
        , android.widget.TextView text5
        ) {
        // The observed-field count goes to ViewDataBinding unchanged; the fields below are then
        // fixed for the life of the binding.
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes no parent, so no parent's layout parameters are applied to the root at inflation
        // time.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static app.binding.MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is always null and attach is always false, whichever component is passed.
        return (app.binding.MenuBinding) inflateInternal(inflater, app.res2.LayoutIds.menuLayout, null, false, bindingComponent);
    }

}
