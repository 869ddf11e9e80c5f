/*
 * Declares a header made of a constraint container, an icon and a title. Subclasses such as
 * SimpleTextBinding fill it and set the title's text, and MainProfileBinding takes one in as an
 * included layout.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    protected ProfileHeaderBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout container, ImageView icon, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.icon = icon;
        this.title = title;
    }
}
