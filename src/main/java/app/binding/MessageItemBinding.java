/*
 * Holds the views of a message item layout, nested bindings for its profile and time includes, and
 * the theme data variable, and inflates that layout. A subclass supplies the views to the
 * protected constructor and implements setThemeData, which is where mThemeData gets its value.
 * This base class only stores the references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

import com.zaldebex.global.common_model.message.MessageThemeData;
import com.zaldebex.global.common_ui.MessageBackgroundClearLayout;

public abstract class MessageItemBinding extends ViewDataBinding {

    public final MessageBackgroundClearLayout backgroundLayout;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final ConstraintLayout profileLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout clearLayout;
    public final IncludedMsgTimeBinding timeBinding;
    public final MsgTimeBinding ptrProfileBinding;
    /**
     * Null until setThemeData is called, and subclasses read it when they bind.
     */
    protected MessageThemeData mThemeData;

    /**
     * The parameter order differs from the field order. Subclasses pass views by position, so each
     * argument must sit in its declared place.
     */
    protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout clearLayout, MessageBackgroundClearLayout backgroundLayout, ImageView avatarImage, ConstraintLayout profileLayout, MsgTimeBinding ptrProfileBinding, IncludedMsgTimeBinding timeBinding, ConstraintLayout contentLayout, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearLayout = clearLayout;
        this.backgroundLayout = backgroundLayout;
        this.avatarImage = avatarImage;
        this.profileLayout = profileLayout;
        this.ptrProfileBinding = ptrProfileBinding;
        this.timeBinding = timeBinding;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
    }

    /**
     * MessageItemBindingImpl2 stores the value in mThemeData, sets its dirty bit and schedules a
     * rebind; null is allowed.
     */
    public abstract void setThemeData(@Nullable MessageThemeData themeData);

    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Loads the message item layout and casts the result, so the layout must bind to a
        // subclass of this type.
        return (MessageItemBinding) inflateInternal(inflater, LayoutIds.messageItem, root, attachToRoot,
                bindingComponent);
    }

}
