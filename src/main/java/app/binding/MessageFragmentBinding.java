/*
 * Declares the view fields and the view-model variable for the message room layout, leaving the
 * binding logic to a subclass that implements setViewModel and fills every field through the
 * protected constructor. The fields are final and marked non-null, so each view must be supplied
 * once, at construction, and is never swapped later. The three included layouts are exposed as
 * child binding objects rather than views: two of one type and one of another. The static inflate
 * methods are the entry point: they inflate the messageRoom layout and return the binding the data
 * binding library builds for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.feature_message.viewmodel.MessageRoomViewModel;

import app.res2.LayoutIds;

public abstract class MessageFragmentBinding extends ViewDataBinding {
@NonNull
public final LottieAnimationView loadingAnimation;
@NonNull
public final RecyclerView messageList;
@NonNull
public final RecyclerView reactionList;
@NonNull
public final RecyclerView stickerList;
@NonNull
public final RecyclerView emojiList;
@NonNull
public final ConstraintLayout inputLayout;
@NonNull
public final EditText messageInput;
@NonNull
public final ConstraintLayout headerLayout;
@NonNull
public final FragmentContainerView fragmentContainer;
@NonNull
public final ConstraintLayout dateLayout;
@NonNull
public final ConstraintLayout weatherLayout;
@NonNull
public final ImageView emojiButton;
@NonNull
public final ImageView weatherIcon;
@NonNull
public final View topDivider;
@NonNull
public final ConstraintLayout contentLayout;
@NonNull
public final ConstraintLayout menuLayout;
@NonNull
public final View bottomDivider;
@NonNull
public final View separatorView;
@NonNull
public final ConstraintLayout rootLayout;
@NonNull
public final ImageButton attachButton;
@Bindable
protected MessageRoomViewModel mViewModel;
/**
 * Child binding for an included layout, not a view; the views inside it are reached through its
 * own fields.
 */
@NonNull
public final MsgPtrItemBinding headerBinding;
@NonNull
public final MsgPtrItemBinding menuBinding;
@NonNull
public final TextView temperatureText;
@NonNull
public final ImageView sendIcon;
@NonNull
public final TextView timeText;
@NonNull
public final ImageButton sendButton;
@NonNull
public final ConstraintLayout ptrLayout;
/**
 * Third included child binding, of a different type from headerBinding and menuBinding.
 */
@NonNull
public final SettingsItemBinding ptrBinding;
@NonNull
public final ConstraintLayout timeLayout;
@NonNull
public final ConstraintLayout bubbleLayout;
@NonNull
public final ConstraintLayout avatarLayout;
@NonNull
public final View headerDivider;
@NonNull
public final ConstraintLayout badgeLayout;
@NonNull
public final ImageView emojiIcon;
/**
 * Passes the binding component, root and count of observable slots straight to ViewDataBinding,
 * then stores each view. The parameter order differs from the field order. Many parameters share a
 * type, so the compiler cannot catch a swap: a subclass must pass its views in exactly this
 * parameter order or they land in the wrong fields.
 */
protected MessageFragmentBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount,
@NonNull final View headerDivider, @NonNull final ImageButton attachButton, @NonNull final ImageButton sendButton, @NonNull final ImageView

emojiButton, @NonNull final ConstraintLayout headerLayout, @NonNull final ConstraintLayout contentLayout, @NonNull final

ConstraintLayout dateLayout, @NonNull final ConstraintLayout weatherLayout, @NonNull final ConstraintLayout timeLayout, @NonNull

final ConstraintLayout ptrLayout, @NonNull final FragmentContainerView fragmentContainer, @NonNull final ConstraintLayout menuLayout,

@NonNull final ConstraintLayout rootLayout, @NonNull final View topDivider, @NonNull final View bottomDivider, @NonNull final

EditText messageInput, @NonNull final ConstraintLayout inputLayout, @NonNull final MsgPtrItemBinding headerBinding, @NonNull final

MsgPtrItemBinding menuBinding, @NonNull final ImageView weatherIcon, @NonNull final ImageView sendIcon, @NonNull final ImageView

emojiIcon, @NonNull final ConstraintLayout bubbleLayout, @NonNull final ConstraintLayout avatarLayout, @NonNull final ConstraintLayout

badgeLayout, @NonNull final SettingsItemBinding ptrBinding, @NonNull final View separatorView, @NonNull final LottieAnimationView

loadingAnimation, @NonNull final RecyclerView messageList, @NonNull final RecyclerView reactionList, @NonNull final RecyclerView

stickerList, @NonNull final RecyclerView emojiList, @NonNull final TextView temperatureText, @NonNull final TextView timeText) {
super(bindingComponent, root, localFieldCount);
this.messageList = messageList;
this.headerDivider = headerDivider;
this.reactionList = reactionList;
this.stickerList = stickerList;
this.attachButton = attachButton;
this.emojiList = emojiList;
this.sendButton = sendButton;
this.emojiButton = emojiButton;
this.weatherIcon = weatherIcon;
this.timeText = timeText;
this.timeLayout = timeLayout;
this.messageInput = messageInput;
this.temperatureText = temperatureText;
this.headerLayout = headerLayout;
this.sendIcon = sendIcon;
this.separatorView = separatorView;
this.contentLayout = contentLayout;
this.dateLayout = dateLayout;
this.weatherLayout = weatherLayout;
this.emojiIcon = emojiIcon;
this.loadingAnimation = loadingAnimation;
this.inputLayout = inputLayout;
this.ptrLayout = ptrLayout;
this.avatarLayout = avatarLayout;
this.badgeLayout = badgeLayout;
this.ptrBinding = ptrBinding;
this.topDivider = topDivider;
this.bottomDivider = bottomDivider;
this.headerBinding = headerBinding;
this.bubbleLayout = bubbleLayout;
this.fragmentContainer = fragmentContainer;
this.menuLayout = menuLayout;
this.menuBinding = menuBinding;
this.rootLayout = rootLayout;
}

/**
 * Implemented by the subclass, which stores the model and schedules a rebind; a null model is
 * allowed.
 */
public abstract void setViewModel(@Nullable final MessageRoomViewModel viewModel);

/**
 * Uses the default binding component held by DataBindingUtil, which is null when none has been
 * set.
 */
@NonNull
public static MessageFragmentBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
@NonNull
public static MessageFragmentBinding inflate(@NonNull final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot,
    @Nullable final Object component) {
    // inflateInternal inflates the messageRoom layout under root, attaching it only when
    // attachToRoot is true, and returns the binding the library creates for that layout.
    return ViewDataBinding.<MessageFragmentBinding>inflateInternal(inflater, LayoutIds.messageRoom, root, attachToRoot, component);
  }
}
