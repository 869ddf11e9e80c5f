/*
 * Declares the profile row contract: a container, a thumbnail, an involvement icon and a name
 * view, plus two variables set through abstract setters. IncludeMsgPtrProfileBindingImpl reads
 * mMsgPtrData and mThemeData when it rebinds. MessageFullBindingImpl forwards its theme here
 * through setThemeData.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.common_model.message.MessageThemeData;
import com.zaldebex.global.common_model.message.MsgPtrData;

abstract public class MsgTimeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView involvementIcon;
    @NonNull
    public final TextView name;
    /**
     * Both start null until the matching setter runs, and the setters must also mark the binding
     * dirty for the views to update.
     */
    protected MsgPtrData mMsgPtrData;
    protected MessageThemeData mThemeData;

    protected MsgTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, ImageView thumbnail, ImageView involvementIcon,
            TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.thumbnail = thumbnail;
        this.involvementIcon = involvementIcon;
        this.name = name;
    }

    public abstract void setMsgPtrData(@Nullable MsgPtrData msgPtrData);

    public abstract void setThemeData(@Nullable MessageThemeData themeData);
}
