/*
 * Declares the view handles for the chat room layout and the ways to inflate it. A concrete
 * subclass resolves each view and passes it to the protected constructor, which only stores the
 * references in public final fields that callers then use to reach the views. The inflate
 * overloads load the layout and cast the result, so the layout must bind to a subclass of this
 * type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldebex.global.common_ui.MessageBackgroundClearLayout;

import app.chat.ChatRoomViewModel;
import app.res2.LayoutIds;

public abstract class ChatRoomBinding extends ViewDataBinding {

    public final Button submitButton;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout toolbarLayout;
    public final ConstraintLayout bottomLayout;
    public final View divider;
    /**
     * Holds the included header's binding, not a view.
     */
    public final ChatRoomViewModel headerBinding;
    public final ConstraintLayout menuLayout;
    public final ConstraintLayout contentLayout;
    public final MessageBackgroundClearLayout firstBackground;
    public final MessageBackgroundClearLayout secondBackground;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout footerLayout;
    public final MessageBackgroundClearLayout thirdBackground;
    public final TextView leftText;
    public final TextView rightText;
    public final RecyclerView recyclerList;

    /**
     * Arguments are matched by position, not by name, and their order differs from the field order
     * above. A subclass must follow this parameter list exactly.
     */
    protected ChatRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton,
                              ConstraintLayout headerLayout, ConstraintLayout toolbarLayout, ConstraintLayout bottomLayout, View divider,
                              ChatRoomViewModel headerBinding, ConstraintLayout menuLayout, ConstraintLayout contentLayout, MessageBackgroundClearLayout firstBackground,
                              MessageBackgroundClearLayout secondBackground, TextView titleText, TextView subtitleText, ConstraintLayout footerLayout, MessageBackgroundClearLayout thirdBackground,
                              TextView leftText, TextView rightText, RecyclerView recyclerList) {
        // The local field count tells the base class how many observable objects a subclass tracks
        // by index.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.headerLayout = headerLayout;
        this.toolbarLayout = toolbarLayout;
        this.bottomLayout = bottomLayout;
        this.divider = divider;
        this.headerBinding = headerBinding;

        this.menuLayout = menuLayout;
        this.contentLayout = contentLayout;

        this.firstBackground = firstBackground;
        this.secondBackground = secondBackground;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;

        this.thirdBackground = thirdBackground;

        this.leftText = leftText;
        this.rightText = rightText;
        this.recyclerList = recyclerList;
    }

    /**
     * Uses the default binding component, so callers without a custom component can leave that
     * argument out.
     */
    public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    public static ChatRoomBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the chat room layout into root and attaches it only when attachToRoot is true.
        // The cast throws ClassCastException if the layout binds to another type.
        return (ChatRoomBinding) inflateInternal(inflater, LayoutIds.chatRoom, root, attachToRoot,
                bindingComponent);
    }
}
