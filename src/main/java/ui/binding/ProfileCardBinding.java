/*
 * Holds the button, avatar, name and status views of a profile card, plus four constraint-layout
 * regions. It also inflates that layout through data binding. Subclasses locate the views and hand
 * them to the constructor, which only assigns them.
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

public abstract class ProfileCardBinding extends ViewDataBinding {
    public final Button button;
    public final ImageView avatar;
    public final ConstraintLayout container;
    public final ConstraintLayout left;
    public final TextView name;
    public final ConstraintLayout panel;
    public final ConstraintLayout right;
    public final TextView status;

    /**
     * Five of the eight parameters are ConstraintLayout, in the order container, panel, left,
     * right, after button and before avatar. A subclass that misorders them compiles but binds the
     * wrong region.
     */
    protected ProfileCardBinding(Object bindingComponent, View root, int localFieldCount, Button button, ConstraintLayout container, ConstraintLayout panel, ImageView avatar, ConstraintLayout left, ConstraintLayout right, TextView name, TextView status) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.container = container;
        this.panel = panel;
        this.avatar = avatar;
        this.left = left;
        this.right = right;
        this.name = name;
        this.status = status;
    }

    public static ProfileCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent, so the returned root has to be added by the caller.
     */
    public static ProfileCardBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.profileCard, null, false, bindingComponent);
    }
}
