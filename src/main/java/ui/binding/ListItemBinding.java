/*
 * Holds the image, title and subtitle of a list row, together with its ConstraintLayout. Unlike
 * the dialog bindings here, inflate takes a parent and an attach flag. The field named root is
 * separate from the binding's getRoot view passed as rootView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import o7.LayoutIds;

public abstract class ListItemBinding extends ViewDataBinding {
    public final ImageView image;
    public final ConstraintLayout root;
    public final TextView subtitle;
    public final TextView title;

    /**
     * rootView goes to ViewDataBinding as the binding's root, while root is stored as a field.
     */
    protected ListItemBinding(Object bindingComponent, View rootView, int localFieldCount, ConstraintLayout root, ImageView image, TextView title, TextView subtitle) {
        super(bindingComponent, rootView, localFieldCount);
        this.root = root;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing the parent lets the row's layout params resolve against it. With attachToRoot false,
     * the caller, such as a list adapter, adds the view itself.
     */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.listItem, root, attachToRoot, bindingComponent);
    }
}
