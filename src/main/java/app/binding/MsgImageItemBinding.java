/*
 * Exposes the views of the image message item and its time include, and inflates that layout. A
 * subclass passes resolved views to the protected constructor, which only stores them, and the
 * inflate methods cast the loaded layout to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

public abstract class MsgImageItemBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    public final ImageView iconView;
    public final ImageView badgeView;
    /**
     * Nested binding for the time include, not a view.
     */
    public final IncludedMsgTimeBinding timeBinding;
    public final ConstraintLayout container;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Arguments are positional and follow the field order, and a subclass must keep that order.
     */
    protected MsgImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeButton,
                                  ImageView iconView, ImageView badgeView, IncludedMsgTimeBinding timeBinding, ConstraintLayout container, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.timeBinding = timeBinding;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static MsgImageItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component.
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    public static MsgImageItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Loads the layout and attaches it to root only when attachToRoot is true.
        return (MsgImageItemBinding) inflateInternal(inflater, LayoutIds.msgImageItem, root, attachToRoot,
                bindingComponent);
    }
}
