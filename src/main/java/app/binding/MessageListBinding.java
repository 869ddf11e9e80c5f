/*
 * Declares view handles for the message list layout, holds its two header includes as nested
 * bindings, and provides inflation helpers. The protected constructor only stores what a subclass
 * passes, and the inflate methods load the layout and cast the result to this type. Every
 * reference stays fixed for the life of the binding, and ProfileBindingImpl is one subclass that
 * fills these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.common_ui.AdBannerViewTemp;
import com.zaldebex.global.common_ui.EmptyView;
import com.zaldebex.global.common_ui.StickyScrollView;

import app.chat.ChatRoomViewModel;
import app.chat.LogoHeaderBinding;
import app.res2.LayoutIds;

public abstract class MessageListBinding extends ViewDataBinding {

    public final AdBannerViewTemp adBanner;
    /**
     * Nested binding of the common header include, not a view.
     */
    public final ChatRoomViewModel commonHeader;
    public final ConstraintLayout actionLayout;
    public final ConstraintLayout listLayout;
    public final TextView countText;
    public final TextView moreText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ConstraintLayout headerLayout;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final TextView infoText;
    /**
     * Nested binding of the logo header include.
     */
    public final LogoHeaderBinding logoHeader;
    public final LottieAnimationView animationView;
    public final StickyScrollView scrollView;
    public final TextView statusText;
    public final EmptyView emptyView;
    public final ComposeView composeView;
    public final ConstraintLayout bodyLayout;
    public final ConstraintLayout footerLayout;
    public final View divider;

    /**
     * Takes 24 arguments after the local field count, matched by position. Their order differs
     * from the fields above, so a subclass must follow this list, not the field order.
     */
    protected MessageListBinding(Object _bindingComponent, View _root, int _localFieldCount, AdBannerViewTemp adBanner,
                                 TextView titleText, TextView subtitleText, TextView countText, TextView moreText, ImageView leftIcon,
                                 ImageView rightIcon, ConstraintLayout headerLayout, ComposeView composeView, EmptyView emptyView, ConstraintLayout bodyLayout, ConstraintLayout footerLayout,
                                 ConstraintLayout actionLayout, ChatRoomViewModel commonHeader, LogoHeaderBinding logoHeader,
                                 ConstraintLayout listLayout, LottieAnimationView animationView, RecyclerView primaryList, RecyclerView secondaryList,
                                 StickyScrollView scrollView, TextView infoText, TextView statusText, View divider) {
        // The local field count is the number of observed objects the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.adBanner = adBanner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.moreText = moreText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.headerLayout = headerLayout;
        this.composeView = composeView;
        this.emptyView = emptyView;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.commonHeader = commonHeader;
        this.logoHeader = logoHeader;

        this.listLayout = listLayout;

        this.animationView = animationView;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.scrollView = scrollView;
        this.infoText = infoText;

        this.statusText = statusText;
        this.divider = divider;
    }

    /**
     * The parent may be null here. With a null parent the inflated layout is returned unattached,
     * whatever attachToParent says.
     */
    public static MessageListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    public static MessageListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Loads the message list layout, and the cast fails with ClassCastException if the layout
        // binds to another type.
        return (MessageListBinding) inflateInternal(inflater, LayoutIds.messageList, root, attachToRoot,
                bindingComponent);
    }

}
