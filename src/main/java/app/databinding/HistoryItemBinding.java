/*
 * Declares the binding for a video-chat history row. It holds final references to each view of the
 * LayoutIds.historyItem layout and to the current VideoChatHistoryItemData.UserItem, and leaves to
 * a subclass, through setUserItem, how that item reaches the views. The static inflate methods
 * inflate the layout through ViewDataBinding.inflateInternal, which returns the binding object for
 * that layout with the located views passed to the protected constructor. Callers then supply a
 * user item, and the subclass refreshes the views on its next bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.BadgeView;
import history.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.common_model.history.VideoChatHistoryItemData;
import com.zaldebex.global.common_ui.MarriageTypeBadge;
import com.zaldebex.global.common_ui.NationBadge;
import com.zaldebex.global.common_ui.NumberBadge;

public abstract class HistoryItemBinding extends ViewDataBinding {
    @NonNull
    public final MarriageTypeBadge marriageBadge;
    @NonNull
    public final NumberBadge numberBadge;
    @NonNull
    public final ImageView profileImage;
    protected VideoChatHistoryItemData.UserItem mUserItem;
    @NonNull
    public final BadgeView dropDownInclude;
    @NonNull
    public final NumberBadge viewCountBadge;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout dataLayout;
    @NonNull
    public final NationBadge nationBadge;
    @NonNull
    public final ImageView videoIcon;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView ageText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView timeText;
    /**
     * Only subclasses call this, passing views already found in the inflated layout. Each argument
     * is assigned by position to the field of the same name. A subclass that swaps two arguments
     * of one type, such as the two NumberBadge or four TextView arguments, would write data into
     * the wrong view with no error.
     */
    protected HistoryItemBinding(Object bindingComponent, View root, int localFieldCount,
        MarriageTypeBadge marriageBadge, NumberBadge numberBadge, ImageView profileImage,
        BadgeView dropDownInclude, NumberBadge viewCountBadge, LinearLayout infoLayout,
        LinearLayout dataLayout, NationBadge nationBadge,
        ImageView videoIcon, ConstraintLayout contentLayout, ConstraintLayout containerLayout, View divider,
        LottieAnimationView animationView, TextView ageText, TextView locationText, TextView nicknameText,
        TextView timeText) {
        // localFieldCount tells the base class how many observed fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.marriageBadge = marriageBadge;
        this.numberBadge = numberBadge;
        this.profileImage = profileImage;
        this.dropDownInclude = dropDownInclude;
        this.viewCountBadge = viewCountBadge;
        this.infoLayout = infoLayout;
        this.dataLayout = dataLayout;
        this.nationBadge = nationBadge;
        this.videoIcon = videoIcon;
        this.contentLayout = contentLayout;
        this.containerLayout = containerLayout;
        this.divider = divider;
        this.animationView = animationView;
        this.ageText = ageText;
        this.locationText = locationText;
        this.nicknameText = nicknameText;
        this.timeText = timeText;
    }
    /**
     * The subclass stores the item and schedules a rebind. Null is accepted, and the subclass then
     * clears the text views.
     */
    public abstract void setUserItem(@Nullable VideoChatHistoryItemData.UserItem userItem);
    /**
     * Shortcut for the four-argument form, using DataBindingUtil's default component.
     */
    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the inflated view is added to root. With false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HistoryItemBinding>inflateInternal(inflater, LayoutIds.historyItem, root, attachToRoot , component);
    }

}
