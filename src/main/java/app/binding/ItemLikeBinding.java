/*
 * Exposes the views of the like item layout, with its timestamp include held as a nested binding,
 * and inflates that layout. The constructor only stores the references a subclass gives it, and
 * the inflate methods load the layout and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.res2.LayoutIds;

public abstract class ItemLikeBinding extends ViewDataBinding {

    public final ImageButton likeButton;
    public final ImageView likeIcon;
    public final ImageView shareIcon;
    public final LinearLayout actionLayout;
    /**
     * A nested binding for the included time layout rather than a view.
     */
    public final IncludedMsgTimeBinding timeBinding;
    public final ConstraintLayout contentLayout;
    public final LottieAnimationView likeAnimation;
    public final TextView countText;

    /**
     * Parameters are positional and follow the field order, and a subclass must pass each view in
     * this order.
     */
    protected ItemLikeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton likeButton,
                              ImageView likeIcon, ImageView shareIcon, LinearLayout actionLayout, IncludedMsgTimeBinding timeBinding, ConstraintLayout contentLayout, LottieAnimationView likeAnimation, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.likeButton = likeButton;
        this.likeIcon = likeIcon;
        this.shareIcon = shareIcon;
        this.actionLayout = actionLayout;
        this.timeBinding = timeBinding;
        this.contentLayout = contentLayout;
        this.likeAnimation = likeAnimation;
        this.countText = countText;
    }

    public static ItemLikeBinding inflate(@NonNull LayoutInflater inflater,
                                          @NonNull ViewGroup parent, boolean attachToParent) {
        // Falls back to the default binding component.
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    public static ItemLikeBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Loads the item layout and casts the result; attachToRoot decides whether the layout is
        // added to root.
        return (ItemLikeBinding) inflateInternal(inflater, LayoutIds.itemLike, root, attachToRoot,
                bindingComponent);
    }
}
