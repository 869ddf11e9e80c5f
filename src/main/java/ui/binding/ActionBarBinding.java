/*
 * Holds the confirm button, container, icon, title and message views of one layout as final
 * fields, and inflates that layout through the data binding library. A concrete subclass finds the
 * views and passes them up, and this constructor only stores them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import o7.LayoutIds;

public abstract class ActionBarBinding extends ViewDataBinding {
    public final Button confirm;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView title;
    public final TextView message;

    protected ActionBarBinding(Object bindingComponent, View root, int localFieldCount, Button confirm, ConstraintLayout container, ImageView icon, TextView title, TextView message) {
        super(bindingComponent, root, localFieldCount);
        this.confirm = confirm;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.message = message;
    }

    public static ActionBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root to
     * a view hierarchy. The one-argument overload passes the library's default binding component.
     */
    public static ActionBarBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.actionBar, null, false, component);
    }
}
