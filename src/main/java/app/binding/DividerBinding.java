/*
 * Holds a container, two divider views and a title TextView from the divider_text layout, and
 * inflates that layout through ViewDataBinding.inflateInternal. The shorter inflate passes
 * DataBindingUtil's default component. DividerTextBinding supplies the views in the parameter
 * order container, top, bottom, title.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cc.LayoutIds;

public abstract class DividerBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final View topDivider;
    public final View bottomDivider;
    public final TextView title;

    /**
     * Every reference is final and assigned here, before the subclass constructor requests its
     * first binding pass.
     */
    protected DividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ConstraintLayout container, View topDivider, View bottomDivider, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.title = title;
    }

    public static DividerBinding inflate(LayoutInflater inflater,
                                         ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DividerBinding inflate(LayoutInflater inflater,
                                         ViewGroup root, boolean attachToRoot, Object component) {
        // The result is typed as DividerBinding, so the binding class created for
        // LayoutIds.divider_text has to extend this one.
        return ViewDataBinding.<DividerBinding>inflateInternal(inflater, LayoutIds.divider_text, root, attachToRoot, component);
    }
}
