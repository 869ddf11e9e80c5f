/*
 * Declares the views of the toolbar_button layout and inflates that layout by way of
 * ViewDataBinding.inflateInternal. Among those views is msgTime, an included
 * IncludedMsgTimeBinding. The three-argument inflate supplies DataBindingUtil's default component,
 * and ToolbarButtonBinding fills the fields from its slot array.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.LayoutIds;

public abstract class ButtonBinding extends ViewDataBinding {
    public final ImageButton button;
    public final ImageView icon;
    public final IncludedMsgTimeBinding msgTime;
    public final ConstraintLayout container;
    public final TextView label;

    /**
     * The layout parameter is stored as container and labelText as label, so argument names and
     * field names differ.
     */
    protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton button, ImageView icon, IncludedMsgTimeBinding msgTime, ConstraintLayout layout, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.icon = icon;
        this.msgTime = msgTime;
        this.container = layout;
        this.label = labelText;
    }

    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ButtonBinding>inflateInternal(inflater, LayoutIds.toolbar_button, root, attachToRoot, component);
    }
}
