/*
 * Holds the eight views of a profile-card layout as final fields and inflates
 * LayoutIds.resValueLowerH through the data binding library. Unlike the other inflate helpers here
 * it takes no parent and never attaches. The caller therefore places the returned root itself, and
 * no parent layout params apply at inflation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

public abstract class ProfileCardBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView countView;

    /**
     * Stores the views as given, without checks, so the subclass's slot order decides which view
     * lands in which field.
     */
    protected ProfileCardBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView avatar, ImageView badge, ImageView iconView, TextView name, TextView dateView, TextView message, TextView count) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarView = avatar;
        this.badgeView = badge;
        this.iconView = iconView;
        this.nameView = name;
        this.dateView = dateView;
        this.messageView = message;
        this.countView = count;
    }

    @NonNull
    public static ProfileCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attach false creates the root detached; the cast fails if the layout
        // binds to another class.
        return (ProfileCardBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.resValueLowerH, null, false, bindingComponent);
    }

}
