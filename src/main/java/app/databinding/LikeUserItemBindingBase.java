/*
 * Declares the binding for a user card layout. It holds 23 public view fields, the UserItem in
 * mUser and an abstract setUser, plus static inflate methods for LayoutIds.resourceId11. The
 * constructor only stores the views handed in by a subclass such as LikeUserItemBinding, which
 * supplies them from its mapped slots and writes to them when bindings run.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.common_model.history.LorriTroItemData;
import com.zaldebex.global.common_ui.MarriageTypeBadge;
import com.zaldebex.global.common_ui.NationBadge;
import com.zaldebex.global.common_ui.NumberBadge;
import com.zaldebex.global.common_ui.PaintView;

import app.history.LayoutIds;

public abstract class LikeUserItemBindingBase extends ViewDataBinding {
    /**
     * Holds the last value given to setUser in LikeUserItemBinding. executeBindings reads it once
     * per pass, and null is allowed.
     */
    protected LorriTroItemData.UserItem mUser;
    /**
     * LikeUserItemBinding writes only to marriageBadge, nationBadge, avatarImage and the five text
     * fields. Its bindings locate the other fields here but never write to them.
     */
    public final MarriageTypeBadge marriageBadge;
    public final NumberBadge numberBadge;
    public final ConstraintLayout infoContainer;
    public final ConstraintLayout badgeContainer;
    public final LinearLayout nationRow;
    public final NationBadge nationBadge;
    public final ImageView avatarImage;
    public final ImageView coverImage;
    public final ConstraintLayout profileContainer;
    public final ConstraintLayout photoContainer;
    public final View dividerTop;
    public final LottieAnimationView lottieView;
    public final PaintView photoOne;
    public final PaintView photoTwo;
    public final View dividerBottom;
    public final PaintView photoThree;
    public final PaintView photoFour;
    public final PaintView photoFive;
    public final TextView ageView;
    public final TextView interestView;
    public final TextView localeView;
    public final TextView nickView;
    public final TextView timeView;

    /**
     * The arguments are stored in order with no null checks, so a subclass must pass each view in
     * its matching position.
     */
    protected LikeUserItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, MarriageTypeBadge marriageBadge, NumberBadge numberBadge, ConstraintLayout infoContainer, ConstraintLayout badgeContainer, LinearLayout nationRow, NationBadge nationBadge, ImageView avatarImage, ImageView coverImage, ConstraintLayout profileContainer, ConstraintLayout photoContainer, View dividerTop, LottieAnimationView lottieView, PaintView photoOne, PaintView photoTwo, View dividerBottom, PaintView photoThree, PaintView photoFour, PaintView photoFive, TextView ageView, TextView interestView, TextView localeView, TextView nickView, TextView timeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.marriageBadge = marriageBadge;
        this.numberBadge = numberBadge;
        this.infoContainer = infoContainer;
        this.badgeContainer = badgeContainer;
        this.nationRow = nationRow;
        this.nationBadge = nationBadge;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.profileContainer = profileContainer;
        this.photoContainer = photoContainer;
        this.dividerTop = dividerTop;
        this.lottieView = lottieView;
        this.photoOne = photoOne;
        this.photoTwo = photoTwo;
        this.dividerBottom = dividerBottom;
        this.photoThree = photoThree;
        this.photoFour = photoFour;
        this.photoFive = photoFive;
        this.ageView = ageView;
        this.interestView = interestView;
        this.localeView = localeView;
        this.nickView = nickView;
        this.timeView = timeView;
    }
    public abstract void setUser(LorriTroItemData.UserItem user);

    public static LikeUserItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LikeUserItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast requires the binding created for LayoutIds.resourceId11 to extend
        // LikeUserItemBindingBase, as LikeUserItemBinding does.
        return (LikeUserItemBindingBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.resourceId11, root, attachToRoot, bindingComponent);
    }
}
